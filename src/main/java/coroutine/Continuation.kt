package coroutine

/**
 * Interface representing a continuation after a suspension point with a value of type [T].
 */
public interface Continuation<T> {
    public val context: CoroutineContext
    /**
     * Takes Any? rather than T, so the caller decides how a value or a failure is passed.
     */
    public fun resumeWith(result: Any?)
}
