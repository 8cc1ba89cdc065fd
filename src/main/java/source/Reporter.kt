/*
 * Defines a sink that takes reports of a name, kind and extra text at a position in a file.
 * NoOpReporter reports itself disabled and ignores every call.
 */
package source

interface Reporter {
    val isEnabled: Boolean
    fun report(filePath: String, position: Position, name: String?, kind: Kind?, extra: String?)

    object NoOpReporter: Reporter {
        override val isEnabled: Boolean get() = false
        override fun report(filePath: String, position: Position, name: String?, kind: Kind?, extra: String?) {
            // no-op
        }
    }
}
