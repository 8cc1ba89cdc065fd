package app.member.inject

import app.core.AppConst
import action.ActionType
import com.wt.led.ui.member.MemberFragment

/**
 * Retention dialog callback for MemberFragment.
 *
 * DONE1 clicks the subscribe button to start the subscription flow.
 * DONE3 removes the VIP effects from the pending template, publishes it
 * as the selected template and dismisses.
 */
class MemberRetentionCallback(
    private val fragment: MemberFragment
) : (ActionType) -> Unit {

    /**
     * Only DONE1 and DONE3 act. Every other action is ignored and leaves the dialog open.
     */
    override fun invoke(actionType: ActionType) {
        when (actionType) {
            // Confirm: start subscription
            ActionType.DONE1 -> {
                fragment.logEvent("升级会员", "OSubscriptionPageRetentionPopupTap")
                // Reuses the subscribe button's own click handler, so this path starts the same
                // flow as a direct tap.
                fragment.binding.btnSubscribe.performClick()
            }

            // Cancel: remove VIP effects from the pending template
            ActionType.DONE3 -> {
                fragment.logEvent("放弃效果", "OSubscriptionPageRetentionPopupTap")
                // With no pending template, nothing is published, but the dialog is still
                // dismissed below.
                val pending = fragment.mainViewModel.pendingTemplate.value
                if (pending != null) {
                    val currentTemplate = fragment.mainViewModel.selectedTemplate
                    // The VIP effects are stripped before publishing, so the selected template
                    // never receives the pending one with its VIP effects still attached.
                    pending.removeVipEffect()
                    currentTemplate.value = pending
                }
                // Runs whether or not a pending template existed.
                AppConst.dialogOf(fragment).dismiss()
            }

            else -> Unit
        }
    }
}
