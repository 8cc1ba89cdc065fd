/*
 * Adapts an ad callback to a plain completion: it ignores the AdResult and runs onDismiss if set.
 */
package app.rating

import ad.control.AdResult

class DismissListener(
    private val onDismiss: (() -> Unit)?,
) : (AdResult) -> Unit {
    override fun invoke(result: AdResult) {
        onDismiss?.invoke()
    }
}
