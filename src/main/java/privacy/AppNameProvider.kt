/*
 * A no-argument function object that reads the app_name string from the activity on each call.
 */
package privacy

import androidx.fragment.app.FragmentActivity
import com.wt.led.R

/**
 * 获取应用名称
 */
class AppNameProvider(private val activity: FragmentActivity) : () -> String {
    override fun invoke(): String = activity.getString(R.string.app_name)
}
