package adapter

/**
 * One row of a list: the data it shows (model, value, item and t are the other names callers use).
 */
class ListItem<T>(@JvmField var data: T) {
    /**
     * All four read data, so a write to data shows through each.
     */
    val model: T get() = data
    val value: T get() = data
    val item: T get() = data
    val t: T get() = data
}
