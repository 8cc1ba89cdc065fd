package app.main.listeners

/** Commit callback of the main lists' submitList: nothing more runs once a new list is shown. */
object TemplateDiffCallback : Runnable {
    /**
     * Does nothing; one shared instance serves every commit.
     */
    override fun run() {}
}
