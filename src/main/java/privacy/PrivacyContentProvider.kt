/*
 * Returns the privacy_content string with the app name filled in as its format argument, read on
 * each call.
 */
package privacy

import androidx.fragment.app.FragmentActivity
import com.wt.led.R

/**
 * 获取隐私协议内容
 */
class PrivacyContentProvider(private val activity: FragmentActivity) : () -> String {
    override fun invoke(): String = activity.getString(R.string.privacy_content, activity.getString(R.string.app_name))
}
