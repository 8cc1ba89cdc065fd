package app.member.inject

import action.ActionType

/**
 * Retention dialog callback for PromotionDialogFragment.
 *
 * DONE1 starts the monthly free-trial purchase and logs it.
 * DONE3 marks the promotion as shown and dismisses the dialog.
 */
class PromotionRetentionCallback(
    private val promotion: PromotionDialogFragment
) : (ActionType) -> Unit {

    override fun invoke(actionType: ActionType) {
        when (actionType) {
            // Confirm: start the free trial
            ActionType.DONE1 -> {
                // Same steps as the subscribe button: purchase, log, record the SKU label, then
                // observe the result.
                promotion.appContext.billingState.purchase(promotion.appContext.getMonthTrialSku())
                promotion.logEvent("免费试用", "OPromotionPopupRetentionPopupTap")
                // PurchaseResultCallback logs this label on success, so it must be set before the
                // result arrives.
                promotion.appContext.currentSku = "新用户订阅页-月（含免费）"
                PromotionDialogFragment.observePurchaseResult(promotion)
            }

            // Cancel: mark promotion shown and dismiss
            ActionType.DONE3 -> {
                promotion.logEvent("放弃效果", "OPromotionPopupRetentionPopupTap")
                // Persisted before dismissing, so the flag is saved even though the fragment goes
                // away.
                promotion.markPromotionShown()
                promotion.dismiss()
            }

            else -> Unit
        }
    }
}
