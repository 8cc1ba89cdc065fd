package app.lifecycle

/**
 * Something that releases what it holds when disposed of; DisposableHolder disposes of many.
 */
interface Disposable {
    /**
     * Releases what this object holds; may be called from DisposableHolder.
     */
    fun dispose()
}
