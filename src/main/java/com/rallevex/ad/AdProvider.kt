/*
 * Base for ad sources, where subclasses start the SDK and load ads. The public getters first check
 * for a configured unit ID and SDK readiness, then hand out a cached ad. Readiness and
 * interstitial loading are detected by polling with waitFor, so the getters see those results only
 * once sdkReady or interstitialAd is set. Each getter clears its cached field before returning the
 * ad, so an ad object is handed out at most once.
 */
package com.rallevex.ad

import android.content.Context
import ad.control.AdBannerSize
import ad.control.AdHandle
import ad.control.AdPresenter
import ad.control.AdResult
import ad.control.AdShower
import ad.control.LoadAdError
import ad.control.NativeAdHost
import kotlinx.coroutines.delay

abstract class AdProvider(val mContext: Context, val configMetaData: ConfigMetaData) {

    /** 用于记录 sdk 是否初始化成功的标志位 **/
    var sdkReady = false

    /** Listener of the ad events; AdOpenObserver clears it once the user is VIP. **/
    var callback: Any? = null

    /** 用于保存热启广告的变量，每次使用完都需要重新 load，所以它的生命周期绑定于 [AdProvider] **/
    var cachedSplashAd: AdPresenter? = null

    /** 用于保存插屏广告对象，每次使用完都需要重新 load，所以它的生命周期绑定于 [AdProvider] **/
    var interstitialAd: AdShower? = null

    /** 用于保存 banner 广告对象的集合，每次使用完都需要重新 load，所以它的生命周期绑定于 [AdProvider] **/
    val bannerAds: HashSet<NativeAdHost> = HashSet()

    /** 用于保存广告对象的集合 **/
    val adCache: HashMap<String, AdHandle> = HashMap()

    /** 具体子类的初始化 sdk 的过程 **/
    abstract suspend fun initSdk(onAdLog: (LoadAdError) -> Unit)

    /** 子类预先加载插屏广告 **/
    abstract fun prepareInterstitial(onAdLog: (LoadAdError) -> Unit)

    /** 子类的加载热启广告过程，返回加载到的广告 **/
    abstract suspend fun loadSplashAd(
        loadAdTimeout: Int,
        onAdLog: (LoadAdError) -> Unit,
    ): AdPresenter?

    open suspend fun createBannerAd(
        bannerSize: AdBannerSize,
    ): NativeAdHost? = null

    /**
     * 等待广告 sdk 初始化完成
     *
     * @param timeOut           超时时间
     */
    suspend fun isSdkReady(timeOut: Int): Boolean {
        if (!sdkReady) {
            if (timeOut <= 0) return false
            // A non-positive timeout returns false at once unless the SDK is already ready.
            // Otherwise this polls for up to timeOut ms.
            waitFor(timeMs = timeOut.toLong()) { sdkReady }
        }
        return sdkReady
    }

    /**
     * 在 timeMs 时长内每 100ms 调用一次 [whatLoading]，返回 true 时不再等待，超时后直接返回
     *
     * @param timeMs            超时时间
     * @param whatLoading       每次检查时执行的方法，返回 true 表示已有结果
     */
    suspend fun waitFor(
        timeMs: Long,
        whatLoading: () -> Boolean,
    ) {
        val checkInterval = 100L
        // Checks count + 1 times with a 100 ms pause between checks. For example, 350 ms gives
        // count 3, four checks and at most 300 ms of waiting, while anything under 100 ms gives a
        // single check. Once the condition is true, the remaining iterations still run but without
        // pausing.
        val count = (timeMs / 100L).toInt()
        for (index in 0 until count + 1) {
            // 最后一次检查后不再等待
            if (!whatLoading.invoke() && index != count) {
                delay(checkInterval)
            }
        }
    }

    suspend fun getInterstitialAd(
        loadAdTimeout: Int,
        onAdLog: (LoadAdError) -> Unit,
    ): Pair<AdShower?, AdResult> {
        if (configMetaData.interstitialId.isBlank()) {
            return null to AdResult.NotId
        }
        if (!isSdkReady(loadAdTimeout)) {
            return null to AdResult.SdkReady
        }

        // A ready interstitial is taken and cleared so it is returned only once, and the next call
        // starts a new load.
        interstitialAd?.let {
            interstitialAd = null
            return it to AdResult.LoadSucceed
        }

        // 子类加载插屏广告 prepareInterstitial
        prepareInterstitial(onAdLog)
        // The whole call can wait up to twice loadAdTimeout: once for SDK readiness and once here
        // for the load.
        waitFor(loadAdTimeout.toLong()) { interstitialAd != null }

        // 等待结束后仍无插屏可用时返回超时
        interstitialAd?.let {
            interstitialAd = null
            return it to AdResult.LoadSucceed
        }
        return null to AdResult.Timeout
    }

    suspend fun getSplashAd(
        loadAdTimeout: Int,
        onAdLog: (LoadAdError) -> Unit,
    ): Pair<AdPresenter?, AdResult> {
        if (configMetaData.splashId.isBlank()) {
            return null to AdResult.NotId
        }
        if (!isSdkReady(loadAdTimeout)) {
            return null to AdResult.SdkReady
        }

        // 优先使用热启管理里的数据
        cachedSplashAd?.let {
            cachedSplashAd = null
            return it to AdResult.LoadSucceed
        }

        // The splash load suspends and returns its result, so no polling is needed here.
        cachedSplashAd = loadSplashAd(loadAdTimeout, onAdLog)
        cachedSplashAd?.let {
            cachedSplashAd = null
            return it to AdResult.LoadSucceed
        }
        return null to AdResult.Timeout
    }

    suspend fun getBannerAd(
        loadAdTimeout: Int,
        bannerSize: AdBannerSize,
    ): NativeAdHost? {
        if (configMetaData.bannerId.isBlank()) {
            return null
        }
        if (!isSdkReady(loadAdTimeout)) {
            return null
        }
        // A banner is kept in bannerAds only after it loads and is dropped if it fails. A null
        // from createBannerAd, which is the default, is returned unchanged.
        return (createBannerAd(bannerSize)?.apply {
            setOnLoaded { bannerAds.add(this) }
            setOnFailed { bannerAds.remove(this) }
        })
    }
}
