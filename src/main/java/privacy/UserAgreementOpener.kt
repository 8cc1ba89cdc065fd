/*
 * Opens AgreementActivity with the agreement title and an address made of user_agreement_link,
 * then "#", then the app name, so each app gets its own fragment.
 */
package privacy

import androidx.fragment.app.FragmentActivity
import com.melvivex.base.agreement.AgreementActivity
import com.wt.led.R

/**
 * 打开用户使用协议
 */
class UserAgreementOpener(private val activity: FragmentActivity) : () -> Unit {
    override fun invoke() {
        AgreementActivity.start(
            activity,
            activity.getString(R.string.setting_agreement),
            activity.getString(R.string.user_agreement_link) + "#" + activity.getString(R.string.app_name)
        )
    }
}
