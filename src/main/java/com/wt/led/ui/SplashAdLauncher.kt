/*
 * Shows an ad when the splash screen starts, either an interstitial or a splash ad. A non-null
 * toggleApp intent extra selects the toggle label, location key and interval; otherwise the
 * open-app settings are used. Both cases take their timeout from openAppAdTimeout.
 */
package com.wt.led.ui

import com.wt.led.App
import app.ui.handlers.AdInterstitialHandler
import app.ui.handlers.AdSplashHandler
import app.ui.handlers.GotoMainHandler
import app.ui.handlers.SplashFinishCallback
import ad.control.AdManager
import kotlin.random.Random

class SplashAdLauncher(private val activity: SplashActivity) : () -> Unit {
    override fun invoke() {
        val isToggle = activity.intent.getStringExtra("toggleApp") != null
        val operateText = if (isToggle) "切换" else "开启"
        val timeoutSeconds = App.get(activity).adParameter.openAppAdTimeout
        // Converts seconds to milliseconds; for example, 5 becomes 5000.
        val timeout = timeoutSeconds * 1000
        val (strategyKey, strategyValue, frequencyPercent) = if (isToggle) {
            Triple("toggleApp", App.get(activity).adParameter.switchAppAdInterval, App.get(activity).adParameter.probabilitySwitchAppAdChangeInterstitialAd)
        } else {
            Triple("openApp", App.get(activity).adParameter.openAppAdInterval, App.get(activity).adParameter.probabilityOpenAppAdChangeInterstitialAd)
        }
        // frequencyPercent is the percent chance of showing an interstitial instead of the splash
        // ad. For example, 30 picks the interstitial when nextDouble falls below 0.3. A value of
        // zero or less always goes to the splash ad.
        if (frequencyPercent > 0) {
            if (Random.nextDouble() < (frequencyPercent.toDouble() / 100.0)) {
                AdManager.showInterstitial(
                    activity = activity,
                    locationType = strategyKey,
                    locationValue = strategyValue,
                    timeoutMillis = timeout,
                    onAdShow = AdInterstitialHandler(activity, operateText),
                    onAdClose = GotoMainHandler(activity),
                )
                // Returning here keeps a splash ad from also being requested.
                return
            }
        }
        // Only the splash path passes an error callback; the interstitial call has none.
        val onAdError = activity.adErrorHandler
        val onAdShow = AdSplashHandler(activity, operateText)
        val onAdClose = SplashFinishCallback(activity)
        AdManager.showSplash(
            activity = activity,
            locationType = strategyKey,
            locationValue = strategyValue,
            timeoutMillis = timeout,
            onAdShow = onAdShow,
            onAdClose = onAdClose,
            onAdError = onAdError
        )
    }
}
