/*
 * Hosts a Google Mobile Ads banner whose view is built only once the bound lifecycle reaches
 * onCreate. bind stores the attach and detach callbacks and registers this object as an observer.
 * onCreate then builds an AdView inside a padded FrameLayout, fires the loaded callback and hands
 * the container to viewBlock. destroy() and the lifecycle's onDestroy both take the AdView out of
 * its parent, destroy it and clear every callback. Callbacks set with setOnLoaded or setOnFailed
 * take effect only if they are set before those lifecycle events run.
 */
package com.rallevex.ad.impl.admob

import ad.control.NativeAdHost
import app.support.AppLog as AdLog
import app.support.RegionHelper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class AdmobBannerAd(
    private val adId: String,
    private val adSize: AdSize?
) : NativeAdHost(), DefaultLifecycleObserver {
    /**
     * Null until onCreate finds an activity, and null again after either teardown.
     */
    private var bannerView: AdView? = null
    private var viewBlock: ((View) -> Unit)? = null
    private var detachBlock: ((View) -> Unit)? = null
    private var shownCallback: (() -> Unit)? = null
    private var destroyCallback: (() -> Unit)? = null
    private val bannerAdListener = BannerAdListener()

    /**
     * Adding the observer to a lifecycle that is already created makes the lifecycle deliver
     * onCreate right away, so binding late still builds the banner.
     */
    override fun bind(lifecycleOwner: LifecycleOwner, viewBlock: (View) -> Unit, detachBlock: (View) -> Unit) {
        this.viewBlock = viewBlock
        this.detachBlock = detachBlock
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun setOnLoaded(callback: () -> Unit) {
        this.shownCallback = callback
    }

    override fun setOnFailed(callback: () -> Unit) {
        this.destroyCallback = callback
    }

    override fun destroy() {
        viewBlock = null
        // Only when a banner was built does detachBlock receive the AdView's parent, before the
        // AdView is removed from it.
        bannerView?.let { adView ->
            (adView.parent as? ViewGroup)?.let { parentView ->
                detachBlock?.invoke(parentView)
                parentView.removeView(adView)
            }
            adView.destroy()
            viewBlock = null
            bannerView = null
        }
        detachBlock = null
        shownCallback = null
        destroyCallback = null
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Without a resolvable activity no banner is built, and both teardown paths then skip the
        // view work.
        val activity = RegionHelper.getActivity(owner) ?: return
        bannerView = AdView(activity).apply {
            adSize = this@AdmobBannerAd.adSize ?: AdSize.BANNER
            adUnitId = adId
            id = View.generateViewId()
            loadAd(AdRequest.Builder().build())
            adListener = bannerAdListener
        }
        // Converts 8 dp to pixels, so a screen density of 2.0 gives 16 px above and below the
        // banner.
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            8f,
            activity.resources.displayMetrics,
        ).toInt()
        val view = FrameLayout(activity).apply {
            id = View.generateViewId()
            layoutParams = LinearLayout.LayoutParams(
                WRAP_CONTENT,
                WRAP_CONTENT
            )
            isClickable = false
            setPadding(0, padding, 0, padding)
            addView(bannerView)
        }
        // Fires once the container exists, not when the ad loads, because the listener reacts only
        // to load failures.
        shownCallback?.invoke()
        viewBlock?.invoke(view)
    }

    /**
     * Unlike destroy(), this path never calls detachBlock. destroyCallback runs only if a banner
     * view was built.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        viewBlock = null
        detachBlock = null
        bannerView?.let { adView ->
            destroyCallback?.invoke()
            (adView.parent as? ViewGroup)?.also { it.removeView(adView) }
            adView.destroy()
            bannerView = null
        }
        shownCallback = null
        destroyCallback = null
    }

    /**
     * Only logs load failures and triggers none of the stored callbacks.
     */
    private class BannerAdListener : AdListener() {
        override fun onAdFailedToLoad(p0: LoadAdError) {
            AdLog.logger("AdmobBannerAd: banner FailedToLoad ${p0.message} ${p0.code}")
        }
    }
}
