/*
 * Singleton ad-result callback that discards the result and does nothing.
 */
package app.ui.handlers

import ad.control.AdResult

object NoOpResultHandler : (AdResult) -> Unit {
    override fun invoke(result: AdResult) {}
}
