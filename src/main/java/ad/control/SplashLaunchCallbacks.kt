/*
 * Counts activity starts and stops. On the first start, or the first start after every started
 * activity has stopped, it opens SplashActivity with a toggleApp extra, unless AdManager reports
 * an ad showing or the started activity is SplashActivity itself.
 */
package ad.control

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.wt.led.ui.SplashActivity

abstract class SplashLaunchCallbacks : Application.ActivityLifecycleCallbacks {

    /**
     * Starts minus stops; when it falls to zero or below, the next start runs the launch check
     * again.
     */
    private var started = 0
    private var showing = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        started++
        if (!showing) {
            // This is set before the checks, so a start that opens no splash still uses up the
            // check until the count drops again.
            showing = true
            if (!AdManager.isShowing && activity !is SplashActivity) {
                val intent = Intent(
                    activity,
                    SplashActivity::class.java
                ).apply {
                    putExtra("toggleApp", "")
                }
                activity.startActivity(intent)
            }

        }
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        started--
        if (started <= 0) showing = false
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
