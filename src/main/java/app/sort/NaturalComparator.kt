/*
 * Orders comparable values ascending by their own compareTo; reversed() returns the descending
 * object.
 */
package app.sort

/**
 * 升序：a.compareTo(b) <= 0
 *
 * 降序：b.compareTo(a) <= 0
 */
object NaturalComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int =
        a.compareTo(b)//a<b返回负数，a>b返回正数

    override fun reversed(): Comparator<Comparable<Any>> = ReverseNaturalComparator
}
