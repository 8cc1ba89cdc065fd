/*
 * Error callback for the preload after a shown splash; it forwards the place and the error to
 * onError when present.
 */
package ad.control

import app.util.AppConfig

internal class SplashRetryErrorCallback(
    private val onError: ((String, LoadAdError?) -> Unit)?,
    private val place: String
) : (LoadAdError) -> Unit {
    override fun invoke(err: LoadAdError) {
        val msg = "showSplash Error: ${err.code}-${err.message}"
        if (AppConfig.isDebug) {
            // no debug output for msg
        }
        onError?.invoke(place, err)
    }
}
