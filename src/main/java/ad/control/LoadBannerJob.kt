/*
 * Requests a banner with a 3000 timeout and binds any returned view to the lifecycle owner with
 * both callbacks. A null banner is ignored.
 */
package ad.control

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.util.AppConfig
import com.rallevex.ad.AdProvider

suspend fun loadBannerJob(
    it: AdProvider,
    size: AdBannerSize,
    lifecycleOwner: LifecycleOwner,
    onLoaded: (View) -> Unit,
    onFailed: (View) -> Unit
) {
    val ad = it.getBannerAd(3000,size)
    AppConfig.isDebug.loge { "loadBanner: ad == $ad" }
    ad?.bind(lifecycleOwner, onLoaded, onFailed)
}
