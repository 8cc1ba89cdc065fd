/*
 * Builds the five tip fragments, in order: header, userAgreement, and, privacyPolicy, tail.
 */
package privacy

import androidx.fragment.app.FragmentActivity
import com.wt.led.R

/**
 * 获取隐私协议提示
 */
class PrivacyTipsProvider(private val activity: FragmentActivity) : () -> Array<String> {
    /**
     * The array size is fixed at 5, so indices run 0 to 4 only, each maps to one resource, and the
     * else branch is never reached.
     */
    override fun invoke(): Array<String> = Array(5) {
        when (it) {
            0 -> activity.getString(R.string.privacy_tip_header)
            1 -> activity.getString(R.string.privacy_tip_userAgreement)
            2 -> activity.getString(R.string.privacy_tip_and)
            3 -> activity.getString(R.string.privacy_tip_privacyPolicy)
            4 -> activity.getString(R.string.privacy_tip_tail)
            else -> ""
        }
    }
}
