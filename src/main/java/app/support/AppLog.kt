/*
 * Sends messages to invoke; d builds its message only when enabled is true.
 */
package app.support

object AppLog : (String) -> Unit {
    override fun invoke(value: String) {
    }

    fun d(enabled: Boolean = true, message: () -> String) {
        if (enabled) invoke(message())
    }

    fun logger(message: String) = invoke(message)
}
