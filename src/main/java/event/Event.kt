package event

/**
 * A value that LiveData hands out once: [getContentIfNotHandled] returns it the first time only.
 */
open class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    /**
     * Only the first caller gets the content; peekContent returns it every time.
     */
    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) null else content.also { hasBeenHandled = true }

    fun peekContent(): T = content
}
