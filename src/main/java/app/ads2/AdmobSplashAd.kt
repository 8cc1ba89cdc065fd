/*
 * Shows a preloaded app-open ad and calls the caller's listener once the ad closes or fails to
 * show. show registers a full-screen callback on splashAd before calling splashAd.show. On
 * dismissal the callback is removed and the listener runs.
 */
package app.ads2

import ad.control.ActionCallback
import ad.control.AdPresenter
import android.app.Activity
import app.support.AppLog
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import app.util.AppConfig

class AdmobSplashAd(var splashAd: AppOpenAd): AdPresenter() {

    override fun show(activity: Activity, listener: ActionCallback) {
        splashAd.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                AppLog.d {
                    "AdmobSplashAd: onAdDismissedFullScreenContent."
                }
                // Removes this callback from splashAd before the listener runs, so the ad object
                // no longer holds this show's listener.
                splashAd.setFullScreenContentCallback(null)
                listener.run()
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                AppLog.d(AppConfig.debug) {
                    "AdmobSplashAd: onAdFailedToShowFullScreenContent: ${error.message}"
                }
                // A failure to show takes the same path as a dismissal, so listener.run() always
                // runs and the caller moves on.
                onAdDismissedFullScreenContent()
            }

            override fun onAdShowedFullScreenContent() {
                AppLog.d {
                    "AdmobSplashAd: onAdShowedFullScreenContent."
                }
            }
        })
        // The callback is registered above first, so it can receive the events from this call.
        splashAd.show(activity)
    }
}
