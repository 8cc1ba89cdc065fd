/*
 * Loads a splash ad and decides whether to show it. With no ad, the load result is reported.
 * During cooldown, or when the count check returns false, the ad is cached and PeriodShowAdSucceed
 * is reported. Otherwise the ad is shown and, if allowed, a second ad is preloaded into the cache.
 */
package ad.control

import android.app.Activity
import com.rallevex.ad.AdProvider

suspend fun showSplashCoroutine(
    provider: AdProvider,
    adId: Int,
    place: String,
    flag: Int,
    onResult: (AdResult) -> Unit,
    onLoading: ((Boolean) -> Unit)?,
    activity: Activity,
    retry: Boolean,
    errCall: ((String, LoadAdError?) -> Unit)?
) {

    // The pair holds the splash or null first, and the AdResult that is reported when the splash
    // is null second.
    val ad = provider.getSplashAd(adId, SplashErrorCallback(errCall, place))
    val splash = ad.first

    if (splash == null) {
        AdManager.checkAndIncrementCount(AdManager.sessionCounts, place, flag, forceAfter = false)
        onResult(ad.second)
    } else if (AdManager.isShowCooldown()) {
        provider.cachedSplashAd = splash
        AdManager.checkAndIncrementCount(AdManager.sessionCounts, place, flag, false)
        onResult(AdResult.PeriodShowAdSucceed)
    } else if (!AdManager.checkAndIncrementCount(AdManager.sessionCounts, place, flag)) {
        provider.cachedSplashAd = splash
        onResult(AdResult.PeriodShowAdSucceed)
    } else {
        onLoading?.invoke(true)
        splash.show(activity, ShowSucceedAction(onResult))
        onLoading?.invoke(false)
        // Preloading is skipped when adCounter is 3 or 4, or when retry is false.
        if (AdManager.adCounter == 3 || AdManager.adCounter == 4 || !retry) return
        //缓存一个广告
        val nextSplash = provider.getSplashAd(adId, SplashRetryErrorCallback(errCall, place))
        // The cache changes only on LoadSucceed, so a failed preload keeps whatever was cached
        // before.
        if (nextSplash.second == AdResult.LoadSucceed) {
            provider.cachedSplashAd = nextSplash.first
        }
    }
}
