/*
 * Whatever the AdResult, runs SplashActivity's initAds first and then launchAfterSplash for the
 * given activity.
 */
package app.ui.handlers

import ad.control.AdResult
import com.wt.led.ui.SplashActivity

class SplashFinishCallback(private val activity: SplashActivity) : (AdResult) -> Unit {
    override fun invoke(result: AdResult) {
        SplashActivity.initAds(activity)
        SplashActivity.launchAfterSplash(activity)
    }
}
