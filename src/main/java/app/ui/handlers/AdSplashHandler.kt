/*
 * Splash ad-show callback: a successful show logs AdSplashAdShow with the ad id, and a failed show
 * calls SplashActivity.initAds on the same activity instead.
 */
package app.ui.handlers

import analytics.meta.AnalyticsHelper
import com.wt.led.ui.SplashActivity

class AdSplashHandler(
    private val activity: SplashActivity,
    private val adId: String,
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            AnalyticsHelper.trackEvent(activity, "AdSplashAdShow", adId)
        }
        if (!success) {
            SplashActivity.initAds(activity)
        }
    }
}
