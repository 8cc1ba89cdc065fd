/*
 * Dialog action callback that asks ReviewPrompter for a review, tagged "huawei", only for DONE1;
 * every other action is ignored.
 */
package app.ui.handlers

import com.wt.led.ui.MainActivity
import action.ActionType
import review.ReviewPrompter

class HuaweiPurchaseCallback(private val activity: MainActivity) : (ActionType) -> Unit {
    override fun invoke(actionType: ActionType) {
        if (actionType == ActionType.DONE1) {
            ReviewPrompter.instance.requestReview(activity = activity, fromType = "huawei")
        }
    }
}
