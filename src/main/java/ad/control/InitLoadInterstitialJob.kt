/*
 * Initialises the provider's SDK, passing init errors to onError, then reports LoadSucceed once
 * initSdk returns.
 */
package ad.control

import app.util.AppConfig
import com.rallevex.ad.AdProvider

internal suspend fun initLoadInterstitialJob(
    it: AdProvider,
    onResult: (AdResult) -> Unit,
    onError: ((String, LoadAdError) -> Unit)?
) {
    it.initSdk { error ->
        AppConfig.isDebug.loge { "initLoadInterstitialAd Error: ${error.code}-${error.message}" }
        onError?.invoke("initLoadInterstitialAd", error)
    }

    onResult(AdResult.LoadSucceed)
}
