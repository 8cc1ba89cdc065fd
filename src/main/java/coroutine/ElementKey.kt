package coroutine

/**
 * [CoroutineContext.Key] for an element subtype that keeps a safe cast to the element type
 * and the topmost base key of the key chain.
 */
public abstract class ElementKey<B : CoroutineContext.Element, E : B> public constructor(
    baseKey: CoroutineContext.Key<B>,
    safeCast: (CoroutineContext.Element) -> E
) : CoroutineContext.Key<E> {
    val safeCast: (CoroutineContext.Element) -> E
    val topmostKey: CoroutineContext.Key<*>

    init {
        this.safeCast = safeCast
        // A key built on another ElementKey stores that key's topmostKey, so chains of any depth
        // resolve to one plain Key.
        this.topmostKey = if (baseKey is ElementKey<*, *>) baseKey.topmostKey else baseKey
    }
}
