package ad.control

/** What an ad runs once it is done (closed, or could not show). */
fun interface ActionCallback {
    /**
     * A fun interface, so Kotlin callers may pass a lambda.
     */
    fun run()
}
