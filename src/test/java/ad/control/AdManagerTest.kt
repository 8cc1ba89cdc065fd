/*
 * Runs AdManager's interstitial path under Robolectric against a test ad SDK whose load and show
 * errors each test can set. setUp gives AdManager ad ids for config 1 and initialises it. show
 * asks for an interstitial under a key, then runs the main looper for 1.5 s so the 1 s load
 * timeout can pass. tearDown clears the injected errors so they don't carry into the next test.
 */
package ad.control

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import ads.AdProviderManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.MobileAds
import org.junit.After
import org.junit.Assert.assertEquals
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
        // Reset because isShowing is shared state on the AdManager object, and an earlier test can
        // leave it set.
        AdManager.isShowing = false
        AdManager.init(activity, 1) { 0 }
        runFor(100)
    }

    @After
    fun tearDown() {
        MobileAds.testLoadError = null
        MobileAds.testShowError = null
    }

    /**
     * Advances the main looper in 50 ms steps, so 1500 gives 30 steps and any ms below 50 gives
     * none.
     */
    private fun runFor(ms: Long) = repeat((ms / 50).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    private fun show(key: String, interval: Int, onError: ((String, LoadAdError) -> Unit)? = null): AdResult? {
        var result: AdResult? = null
        AdManager.showInterstitial(activity, key, interval, loadAdTimeout = 1000, onError = onError) { result = it }
        runFor(1500)
        return result
    }

    @Test
    fun everyThirdCallShowsTheInterstitialTheOthersKeepTheLoadedAdAndZeroNeverShows() {
        assertEquals(AdResult.Disabled, show("disabled", 0))
        // With interval 3, the calls under one key are counted: the first two report the period
        // result and the third shows the ad.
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
    fun anAdThatFailsToShowStillHandsBackToTheCaller() {
        MobileAds.testShowError = AdError(1, "already showing", "test")
        assertEquals(AdResult.ShowFailed, show("unshown", 1))
        assertEquals(false, AdManager.isShowing)
    }
}
