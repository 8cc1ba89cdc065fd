package callbacks

import ad.control.AdResult
import app.util.AppConfig
import android.util.Log

/** Result of the ad preload that follows the splash. */
object AdInitCallback : (AdResult) -> Unit {
    /**
     * Only logs the result, and only in debug builds; nothing else waits on this callback.
     */
    override fun invoke(result: AdResult) {
        if (AppConfig.isDebug) Log.d("AdManager", "initialize: $result")
    }
}
