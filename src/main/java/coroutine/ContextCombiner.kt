/*
 * Merges one element into the accumulated context during plus: any element with the same key is
 * dropped first, and an interceptor, if present, is moved to the end.
 */
package coroutine

object ContextCombiner : (CoroutineContext, CoroutineContext.Element) -> CoroutineContext {
    override operator fun invoke(acc: CoroutineContext, element: CoroutineContext.Element): CoroutineContext {
        val removed = acc.minusKey(element.key)
        if (removed === EmptyCoroutineContext) return element
        // the interceptor is always moved to the end of the combined context
        val interceptor = removed[ContinuationInterceptor.InterceptorKey]
            ?: return CombinedContext(removed, element)
        val left = removed.minusKey(ContinuationInterceptor.InterceptorKey)
        return if (left === EmptyCoroutineContext) CombinedContext(element, interceptor)
        else CombinedContext(CombinedContext(left, element), interceptor)
    }
}
