package app.ads2

import ad.control.ActionCallback
import ad.control.AdPresenter
import android.app.Activity
import android.support.v4.media.b_2
import app.log.AppLog
import app.util.AppConfig

class AdmobSplashAd(var splashAd: d6.a_2): AdPresenter() {

    override fun show(activity: Activity, listener: ActionCallback) {
        splashAd.a(object : b_2() {
            override fun b() {
                AppLog.d {
                    "AdmobSplashAd: onAdDismissedFullScreenContent."
                }
                // The callback is cleared with null after dismissal, so this listener is not
                // called again if the same splashAd is shown later.
                splashAd.a(null)
                listener.click()
            }

            override fun c(error: b6.a_2) {
                AppLog.d(AppConfig.debug) {
                    "AdmobSplashAd: onAdFailedToShowFullScreenContent: ${error.b}"
                }
                // A failure to show takes the same path as a dismissal, so listener.click() always
                // runs and the caller moves on.
                b()
            }

            override fun d() {
                AppLog.d {
                    "AdmobSplashAd: onAdShowedFullScreenContent."
                }
            }
        })
        // The callback is set before this call, so the show and dismiss events always reach it.
        splashAd.b(activity)
    }
}
