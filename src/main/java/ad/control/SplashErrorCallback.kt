/*
 * Splash load error callback that forwards the error, tagged with the place it was created for, to
 * onError when one is given.
 */
package ad.control

import app.util.AppConfig

internal class SplashErrorCallback(
    private val onError: ((String, LoadAdError?) -> Unit)?,
    private val place: String
) : (LoadAdError) -> Unit {
    override fun invoke(error: LoadAdError) {
        val msg = "showSplash Error: ${error.code}-${error.message}"
        if (AppConfig.isDebug) {
            // no debug output for msg
        }
        onError?.invoke(place, error)
    }
}
