/*
 * Defines a keyed, immutable context in which each Element is itself a one-element context, and
 * contexts are combined through fold and ContextCombiner.
 */
package coroutine

/**
 * Immutable set of [Element]s, each stored under its [Key].
 * Keys are compared with `equals`.
 */
public interface CoroutineContext {
    public interface Key<E : Element>
    public interface Element : CoroutineContext {
        public val key: Key<*>
        /**
         * An element answers get only for its own key, compared with equals, and returns itself
         * cast to the requested type.
         */
        override fun <E : Element> get(key: Key<E>): E? =
            @Suppress("UNCHECKED_CAST")
            if (this.key == key) this as E else null
        override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
            operation(initial, this)
        /**
         * Removing its own key leaves EmptyCoroutineContext, which plus and ContextCombiner test
         * for by identity.
         */
        override fun minusKey(key: Key<*>): CoroutineContext =
            if (this.key == key) EmptyCoroutineContext else this
        override operator fun plus(context: CoroutineContext): CoroutineContext = if (context === EmptyCoroutineContext) this else context.fold(this, ContextCombiner)
    }

    public  operator fun plus(context: CoroutineContext): CoroutineContext
    public operator fun <E : Element> get(key: Key<E>): E?
    public fun <R> fold(initial: R, operation: (R, Element) -> R): R
    public fun minusKey(key: Key<*>): CoroutineContext
}
