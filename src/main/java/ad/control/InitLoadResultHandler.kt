/*
 * Wraps an optional result callback as a function, logging each result before passing it on.
 */
package ad.control

import app.util.AppConfig

internal class InitLoadResultHandler(
    val onResult: ((AdResult) -> Unit)?
) : (AdResult) -> Unit {
    override fun invoke(result: AdResult) {
        AppConfig.isDebug.loge { "initLoadInterstitialAd: result == $result" }
        onResult?.invoke(result)
    }
}
