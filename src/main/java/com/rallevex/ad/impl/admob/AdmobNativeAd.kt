/*
 * Starts a Google Mobile Ads native ad load when its lifecycle owner is created, with video muted
 * at start. The loaded NativeAd is kept in adHolder through the loader's native ad callback.
 */
package com.rallevex.ad.impl.admob

import ad.control.AdHandle
import app.support.RegionHelper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

class AdmobNativeAd(private val adId: String) : AdHandle(), DefaultLifecycleObserver {
    /**
     * Stays null until a native ad is delivered, and each later delivery replaces the previous
     * one.
     */
    var adHolder: NativeAd? = null

    override fun destroy() {
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // If no activity can be resolved from the owner, nothing is loaded and adHolder stays
        // null.
        val activity = RegionHelper.getActivity(owner) ?: return

        // Video assets start muted.
        val videoOptions = VideoOptions.Builder().apply {
            setStartMuted(true)
        }.build()

        // The loader is built for the ad unit id, without an ad listener.
        val nativeLoader = AdLoader.Builder(activity, adId)
            .forNativeAd { nativeAd ->
                adHolder = nativeAd
            }
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build()
            )
            .withAdListener(null)
            .build()

        // The request registers one device id as a test device.
        val request = AdRequest.Builder()
            .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
            .build()

        // The load runs asynchronously, and its only visible result is the forNativeAd callback
        // filling adHolder.
        nativeLoader.loadAd(request)
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }
}
