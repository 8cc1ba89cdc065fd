/*
 * Acts as the identity context: get finds nothing, fold returns the initial value untouched, plus
 * returns the other context, minusKey returns itself, and hashCode is 0.
 */
package coroutine

import java.io.Serializable

public object EmptyCoroutineContext : CoroutineContext, Serializable {
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = null

    override fun hashCode(): Int = 0

    override fun toString(): String = "EmptyCoroutineContext"

    override operator fun plus(context: CoroutineContext): CoroutineContext  = context

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = initial

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = this
}
