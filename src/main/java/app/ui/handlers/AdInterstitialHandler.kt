/*
 * Ad-show callback that logs an AdInterstitialAdShow analytics event tagged with the ad id, but
 * only when the show succeeded; a failed show is ignored.
 */
package app.ui.handlers

import analytics.meta.AnalyticsHelper
import com.wt.led.ui.SplashActivity

class AdInterstitialHandler(
    private val activity: SplashActivity,
    private val adId: String,
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            AnalyticsHelper.trackEvent(activity, "AdInterstitialAdShow", adId)
        }
    }
}
