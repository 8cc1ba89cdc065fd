package app.billing

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.android.billingclient.api.BillingClient
import codec.TextCodec
import com.wt.led.App
import com.wt.led.model.VipParameter
import kotlinx.coroutines.cancel
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BillingTest {
    private val vip = VipParameter()

    @After
    fun clearPurchases() = BillingClient.clearTestPurchases()

    /**
     * Up to 100 rounds of idling plus a 20ms sleep, about 2s, for work on other threads. It gives
     * up without failing, so callers assert afterwards.
     */
    private fun settle(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /** The billing that App starts (the year, month and trial subscriptions). */
    private fun startBilling(): BillingViewModel {
        val billing = (RuntimeEnvironment.getApplication() as App).billing()
        // Ready once the year price and a first VIP status have both arrived.
        settle { billing.getPrice(vip.year.sku) != null && billing.repository.vipStatusLive.value != null }
        return billing
    }

    @Test
    fun onlyTheTestsPurchaseMakesVipRestoreFindsItAndTheCacheKeepsIt() {
        val billing = startBilling()
        BillingClient.setTestPurchase(vip.year.sku)
        billing.restorePurchases()
        // the state is announced, then cached: wait for both
        val cache = RuntimeEnvironment.getApplication().getSharedPreferences("vo", 0)
        settle {
            // The cache holds encoded JSON under "data"; the state counts as saved once its
            // vip_status reads 1.
            billing.repository.vipStatusLive.value == 1 &&
                TextCodec.decode(cache.getString("data", "") ?: "")?.let { JSONObject(it).optInt("vip_status") } == 1
        }
        assertEquals(1, billing.repository.vipStatusLive.value)
        assertTrue(billing.repository.purchases.containsKey(vip.year.sku))
        // The purchase also makes the user no longer new.
        assertEquals(false, billing.repository.isNewUserLive.value)

        // the next start reads the cached state before the store answers; the store then has nothing
        billing.repository.scope.cancel() // the first client stops writing the cache
        BillingClient.clearTestPurchases()
        // A second model with only the year subscription plays the next app start.
        val next = BillingViewModel(listOf(SkuItem.SubscriptionSku(vip.year.sku)))
        val seen = mutableListOf<Int?>()
        next.repository.vipStatusLive.observeForever { seen += it }
        next.start(RuntimeEnvironment.getApplication())
        settle { next.repository.vipStatusLive.value == 0 }
        // first() is the cached 1 the observer saw before the store answered; last() is the
        // store's 0.
        assertEquals(1, seen.first()) // the cached state, before the store answers
        assertEquals(0, seen.last())
    }
}
