/*
 * Opens AgreementActivity with the setting_policy title and the privacy_policy_link_huawei string
 * as its address, both read from the activity's resources on each call.
 */
package privacy

import androidx.fragment.app.FragmentActivity
import com.melvivex.base.agreement.AgreementActivity
import com.wt.led.R

/**
 * 打开隐私政策
 */
class PrivacyPolicyOpener(private val activity: FragmentActivity) : () -> Unit {
    override fun invoke() {
        AgreementActivity.start(
            activity,
            activity.getString(R.string.setting_policy),
            activity.getString(R.string.privacy_policy_link_huawei)
        )
    }
}
