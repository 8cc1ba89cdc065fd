/*
 * Passes a splash result to the wrapped callback when present, then clears AdManager.isShowing,
 * even when the callback is null.
 */
package ad.control

import app.util.AppConfig

internal class SplashResultCallback(
    private val callback: ((AdResult) -> Unit)?
) : (AdResult) -> Unit {

    override fun invoke(result: AdResult) {
        val msg = "showSplash: result == $result"
        if (AppConfig.isDebug) {
            // no debug output for msg
        }
        callback?.invoke(result)
        AdManager.isShowing = false
    }
}
