/*
 * Shared no-argument callback that does nothing, passed to the view model's delete by
 * DeleteDialogResult.
 */
package app.main.listeners

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
