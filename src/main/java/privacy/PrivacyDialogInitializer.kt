/*
 * Fills a PrivacyDialogParams with function objects from this package, all bound to one activity:
 * providers for the title, body and tip fragments, openers for the two documents, and agree and
 * disagree handlers.
 */
package privacy

import androidx.fragment.app.FragmentActivity
import app.sheetdialog.PrivacyDialogParams

/**
 * 初始化参数
 */
class PrivacyDialogInitializer(
    private val activity: FragmentActivity,
    private val onAgreed: () -> Unit
) : (PrivacyDialogParams) -> Unit {

    override fun invoke(params: PrivacyDialogParams) {
        with(params) {
            title = AppNameProvider(activity)
            content = PrivacyContentProvider(activity)
            textParts = PrivacyTipsProvider(activity)
            onUserAgreementClick = UserAgreementOpener(activity)
            onPrivacyPolicyClick = PrivacyPolicyOpener(activity)
            // Agreeing saves the shown flag before onAgreed runs; disagreeing finishes the
            // activity.
            onAgree = ProtocolAcceptor(activity, onAgreed)
            onDisagree = ActivityFinisher(activity)
        }
    }
}
