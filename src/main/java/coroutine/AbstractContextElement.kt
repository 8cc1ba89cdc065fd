package coroutine

/**
 * Base class for [CoroutineContext.Element] implementations that keeps the element's [key].
 */
public abstract class AbstractContextElement
/**
 * Subclasses pass their key once; get, fold and minusKey come from Element.
 */
public constructor(override val key: CoroutineContext.Key<*>) : CoroutineContext.Element
