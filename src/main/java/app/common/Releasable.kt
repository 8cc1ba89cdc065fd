package app.common

/**
 * Something that holds resources until release is called.
 */
interface Releasable {
    /**
     * The interface leaves repeated calls undefined; each implementation decides.
     */
    fun release()
}
