/*
 * Adapts a Boolean callback to PurchaseStatus: true gives Succeed, false gives Failed.
 */
package app.billing

internal class BooleanToStatusCallback(
    private val callback: (PurchaseStatus) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        callback(if (success) PurchaseStatus.Succeed else PurchaseStatus.Failed)
    }
}
