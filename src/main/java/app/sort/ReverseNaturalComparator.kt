/*
 * Orders comparable values descending by swapping compareTo's operands; reversed() returns
 * NaturalComparator.
 */
package app.sort

object ReverseNaturalComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int =
        b.compareTo(a)//a<b返回正数，a>b返回负数

    override fun reversed(): Comparator<Comparable<Any>> = NaturalComparator
}
