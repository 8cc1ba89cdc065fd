package app.ads2

import ad.control.ActionCallback
import ad.control.AdShower
import android.app.Activity
import app.support.AppLog
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd

class AdmobInterstitialAd(val interstitialAd: InterstitialAd) : AdShower() {

    override fun show(activity: Activity, listener: ActionCallback) {
        this.listener = listener
        this.activity = activity
        // The callback is registered before the ad is shown, so no show event can be missed.
        interstitialAd.setFullScreenContentCallback(callback)
        // With no activity, the dismissal runs directly, which clears state and still calls
        // listener.run(), so the caller is never left waiting.
        this.activity?.let { interstitialAd.show(it) } ?: callback.onAdDismissedFullScreenContent()
    }

    val callback = object: FullScreenContentCallback() {

        override fun onAdDismissedFullScreenContent() {
            AppLog.d {
                "AdmobInterstitialAd: InterstitialAd was dismissed"
            }
            // Activity and listener are cleared after dismissal, so listener.run() runs at most
            // once per show call.
            activity = null
            listener?.run()
            listener = null
        }

        override fun onAdFailedToShowFullScreenContent(error: AdError) {
            activity = null
            listener?.run()
            listener = null
        }

        override fun onAdShowedFullScreenContent() {
            AppLog.d {
                "AdmobInterstitialAd: InterstitialAd showed"
            }
            lastResult = ad.control.AdResult.ShowSucceed
        }
    }
}
