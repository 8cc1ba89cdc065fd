package app.ads2

import ad.control.ActionCallback
import ad.control.AdShower
import android.app.Activity
import android.support.v4.media.b_2
import app.log.AppLog

class AdmobInterstitialAd(val interstitialAd: l6.a_2) : AdShower() {

    override fun show(activity: Activity, listener: ActionCallback) {
        this.listener = listener
        this.activity = activity
        // The callback is registered before the ad is shown, so no show event can be missed.
        interstitialAd.b(callback)
        // With no activity, callback.b() runs directly, which clears state and still calls
        // listener.click(), so the caller is never left waiting.
        this.activity?.let { interstitialAd.d(it) } ?: callback.b()
    }

    val callback = object: b_2() {

        override fun b() {
            AppLog.d {
                "AdmobInterstitialAd: InterstitialAd was dismissed"
            }
            // Activity and listener are cleared after dismissal, so listener.click() runs at most
            // once per show call.
            activity = null
            listener?.click()
            listener = null
        }

        override fun c(error: b6.a_2) {
        }

        override fun d() {
            AppLog.d {
                "AdmobInterstitialAd: InterstitialAd showed"
            }
            lastResult = ad.control.AdResult.ShowSucceed
        }
    }
}
