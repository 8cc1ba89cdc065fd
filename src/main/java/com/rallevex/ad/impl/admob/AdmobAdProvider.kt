/*
 * Loads Google Mobile Ads interstitial, app-open and banner ads for the shared AdProvider
 * contract, using the unit ids from configMetaData. Loads report back only through SDK callbacks.
 * A success is stored in the interstitialAd or cachedSplashAd field, which this class does not
 * declare. A failure has its code and message turned into the app's error type and handed to the
 * caller's initViews callback.
 */
package com.rallevex.ad.impl.admob

import ad.control.AdBannerSize
import ad.control.AdPresenter
import ad.control.LoadAdError as AdError
import app.ads2.AdmobInterstitialAd
import app.ads2.AdmobSplashAd
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.rallevex.ad.AdProvider
import com.rallevex.ad.ConfigMetaData

class AdmobAdProvider(
    context: Context,
    configMetaData: ConfigMetaData,
) : AdProvider(context, configMetaData) {

    init {
        // Starts SDK initialization on construction; its completion marks the SDK ready, which
        // every load waits for.
        MobileAds.initialize(context) { sdkReady = true }
    }

    override suspend fun initSdk(
        initViews: (AdError) -> Unit,
    ) {
        // A held interstitial is kept, so a second call while one is stored starts no new load.
        if (interstitialAd == null) {
            prepareInterstitial(initViews)
        }
    }

    override suspend fun createBannerAd(size: AdBannerSize): AdmobBannerAd {
        // Sizes outside these five map to null, and AdmobBannerAd then uses AdSize.BANNER when it
        // builds its view.
        val adSize = when (size) {
            AdBannerSize.BANNER -> AdSize.BANNER
            AdBannerSize.LARGE_BANNER -> AdSize.LARGE_BANNER
            AdBannerSize.MEDIUM_RECTANGLE -> AdSize.MEDIUM_RECTANGLE
            AdBannerSize.FULL_BANNER -> AdSize.FULL_BANNER
            AdBannerSize.LEADERBOARD -> AdSize.LEADERBOARD
            else -> null
        }
        return AdmobBannerAd(configMetaData.bannerId, adSize)
    }


    override fun prepareInterstitial(initViews: (AdError) -> Unit) {
        // Returns at once, and the result arrives later on one of the two callbacks below.
        InterstitialAd.load(
            mContext,
            configMetaData.interstitialId,
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(p0: LoadAdError) {
                    // Converts the SDK error into the app's LoadAdError, imported here as AdError.
                    val error = AdError(p0.code, p0.message)
                    initViews(error)
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = AdmobInterstitialAd(ad)
                }
            })
    }

    override suspend fun loadSplashAd(timeOutMillis: Int, initViews: (AdError) -> Unit): AdPresenter? {
        AppOpenAd.load(
            mContext,
            configMetaData.splashId,
            AdRequest.Builder().build(),
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdFailedToLoad(p0: LoadAdError) {
                    val error = AdError(p0.code, p0.message)
                    initViews(error)
                }

                override fun onAdLoaded(ad: AppOpenAd) {
                    cachedSplashAd = AdmobSplashAd(ad)
                }

            })
        // Waits up to timeOutMillis for the load callback to fill cachedSplashAd. If an ad was
        // already cached before this call, the check passes at once and that older ad is returned.
        // If nothing arrives in time, null is returned.
        waitFor(timeOutMillis.toLong()) { cachedSplashAd != null }
        return cachedSplashAd
    }
}
