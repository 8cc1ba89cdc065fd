package ad.control

import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import ads.AdProviderManager
import app.ads.AdOpenObserver
import app.billing.SheetState
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import com.google.android.gms.ads.LoadAdError as SdkLoadAdError

@RunWith(RobolectricTestRunner::class)
class AdManagerTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Before
    fun setUp() {
        AdManager.idStore = AdProviderManager().apply {
            setConfig(mapOf(1 to mapOf("splashId" to "splash", "bannerId" to "banner", "interstitialId" to "interstitial")))
        }
        AdManager.isShowing = false
        AdManager.init(activity, 1) { 0 }
        runFor(100)
    }

    @After
    fun tearDown() {
        MobileAds.testLoadError = null
    }

    private fun runFor(ms: Long) = repeat((ms / 50).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    private fun show(key: String, interval: Int, onError: ((String, LoadAdError) -> Unit)? = null): AdResult? {
        var result: AdResult? = null
        AdManager.showInterstitial(activity, key, interval, adIndex = 1000, onError = onError) { result = it }
        runFor(1500)
        return result
    }

    @Test
    fun everyThirdCallShowsTheInterstitialTheOthersKeepTheLoadedAd() {
        val results = (1..3).map { show("everyThird", 3) }
        assertEquals(listOf(AdResult.PeriodShowAdSucceed, AdResult.PeriodShowAdSucceed, AdResult.ShowSucceed), results)
    }

    @Test
    fun aFailedLoadReportsTheErrorAndShowsNothing() {
        MobileAds.testLoadError = SdkLoadAdError(3, "no fill", "test")
        val errors = mutableListOf<Pair<String, Int>>()
        assertEquals(AdResult.Timeout, show("failing", 1) { key, error -> errors += key to error.code })
        assertEquals(listOf("failing" to 3), errors)
    }

    @Test
    fun noAdWhenTheParametersDisableAdsOrTheUserIsVip() {
        assertEquals(AdResult.Disabled, show("disabled", 0))
        AdOpenObserver.instance.onChanged(SheetState.OPENED)
        assertNull(AdManager.provider)
        assertEquals(AdResult.NotProvider, show("vip", 1))
        AdManager.init(activity, 0) { 0 }
        assertEquals(AdResult.NotProvider, show("adsOff", 1))
    }

    @Test
    fun theSplashAdShowsAndClosesThenTheNextOneWaits() {
        val shown = mutableListOf<Boolean>()
        var result: AdResult? = null
        AdManager.showSplash(activity, "openApp", 1, 1000, { shown += it }, { result = it })
        runFor(1500)
        assertEquals(AdResult.ShowSucceed, result)
        assertEquals(listOf(true, false), shown)
        assertFalse(AdManager.isShowing)
    }

    @Test
    fun theBannerReachesItsContainer() {
        var banner: ViewGroup? = null
        AdManager.scope().launch {
            loadBannerJob(AdManager.provider!!, AdBannerSize.BANNER, activity, { banner = it as ViewGroup }, {})
        }
        runFor(200)
        assertTrue(banner!!.getChildAt(0) is AdView)
    }
}
