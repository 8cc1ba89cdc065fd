package app.support

object AppLog : (String) -> Unit {
    /**
     * Discards every message; invoking it has no effect.
     */
    override fun invoke(value: String) {
    }
}
