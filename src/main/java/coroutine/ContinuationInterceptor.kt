package coroutine

/**
 * Context element that wraps the continuations of a coroutine.
 */
public interface ContinuationInterceptor : CoroutineContext.Element {
    /**
     * Shared key, so a context holds at most one interceptor; adding another one replaces it.
     */
    public object InterceptorKey : CoroutineContext.Key<ContinuationInterceptor>

    /**
     * Returns a continuation that wraps [continuation].
     */
    public fun <T> interceptContinuation(continuation: Continuation<in T>): Continuation<T>

    /**
     * Invoked for a continuation that was returned from [interceptContinuation].
     */
    public fun releaseInterceptedContinuation(continuation: Continuation<*>)
}
