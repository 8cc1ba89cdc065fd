package app.common

/**
 * Disposes of an item that is no longer used.
 */
interface ItemAction {
    /**
     * item may be null; implementations must accept it.
     */
    fun dispose(item: Any?)
}
