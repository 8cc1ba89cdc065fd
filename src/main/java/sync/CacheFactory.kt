/*
 * Declares factory methods that build lazy values, providers and keyed functions, plus
 * LockingCache and LockingMap instances, from functions the caller supplies.
 */
package sync

interface CacheFactory {
    fun <T> lazyValue(function: Function0<T>): LazyValue<T>
    fun <K, V> createMap(): LockingCache<K, V>
    fun <T> lazyProvider(function: Function0<T>): LazyProvider<T>
    fun <K, V> createCacheMap(): LockingMap<K, V>
    /**
     * Takes separate callbacks for creating the value, reading it with a Boolean, and storing it.
     */
    fun <T> conditionalValue(
        onCreate: Function0<T>,
        onGet: Function1<Boolean, T>,
        onSet: Function1<T, Unit>
    ): LazyValue<T>

    fun <K, V> createReadFunction(onInvoke: Function1<K, V>): KeyedFunction<K, V>
    fun <K, V> createWriteFunction(onInvoke: Function1<K, V>): KeyedTransform<K, V>
    /**
     * Pairs innerFunction with a fallback value of the same type.
     */
    fun <T> defaultedValue(innerFunction: Function0<T>, defaultValue: T): LazyValue<T>
}
