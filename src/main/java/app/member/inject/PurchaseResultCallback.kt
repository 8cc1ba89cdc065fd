package app.member.inject

import app.billing.PurchaseStatus
import app.sheetdialog.CustomAlertDialogFragment
import com.wt.led.R

/**
 * Purchase result callback for PromotionDialogFragment.
 *
 * On success logs the current SKU label; otherwise logs the failure and
 * shows the purchase-failed dialog.
 */
class PurchaseResultCallback(
    private val promotion: PromotionDialogFragment
) : (PurchaseStatus) -> Unit {

    override fun invoke(status: PurchaseStatus) {
        // Every status other than Succeed counts as a failure and shows the dialog.
        if (status == PurchaseStatus.Succeed) {
            // Logs whatever SKU label was set last, which is normally the one recorded just before
            // purchase.
            promotion.logEvent(promotion.appContext.currentSku, "OOrderTriggerCount")
        } else {
            promotion.logEvent("订阅失败-月（含免费）", "OOrderTriggerCount")
            // Shown on the child fragment manager, so it is tied to the promotion dialog.
            CustomAlertDialogFragment.newInstance(
                layoutId = R.layout.dialog_purchase_failed_to_connect_tip,
                callback = DismissNoOpCallback
            ).show(promotion.childFragmentManager, null)
        }
    }
}
