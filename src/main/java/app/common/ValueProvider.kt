package app.common

/**
 * Gives the value that stands for "no id".
 */
interface ValueProvider {
    /**
     * Returns Any?, so the "no id" value may itself be null.
     */
    fun getInvalidId(): Any?
}
