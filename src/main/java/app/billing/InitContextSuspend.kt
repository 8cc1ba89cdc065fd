/*
 * Restores GooglePlayClient's cached billing state from shared preferences, then, on the main
 * thread, builds the billing client and calls startConnection and then onReady. The new-user flag
 * is always restored. VIP status and per-product purchases are restored only while the cache is
 * under a day old.
 */
package app.billing

import android.app.Application
import codec.TextCodec
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

internal suspend fun GooglePlayClient.initContext(
    appContext: Application,
    scope: CoroutineScope,
    onReady: () -> Unit
) {
    sharedPre = appContext.getSharedPreferences("vo", 0)
    // Restore the cached billing state; an unreadable cache falls back to an empty object.
    cacheJson = try {
        JSONObject(
            TextCodec.decode(sharedPre.getString("data", "{}")!!)!!
        )
    } catch (t: Throwable) {
        JSONObject()
    }

    // A missing key defaults to true, so an empty or unreadable cache treats the user as new.
    isNewUser = cacheJson.optBoolean("is_new_user", true)
    isNewUser?.let { isNewUserLive.value = it }

    val cacheTime = cacheJson.optLong("cache_time", 0L)
    // 24 * 3600 * 1000 = 86,400,000 ms; a missing cache_time reads as 0, so it always counts as
    // expired.
    val expired = System.currentTimeMillis() - cacheTime >= 24 * 3600 * 1000L

    if (!expired) {
        val status = cacheJson.optInt("vip_status", 0)
        vipStatus = status
        vipStatusLive.value = status

        for (productId in mSubsIds + mInAppIds) {
            val json = cacheJson.optString(productId, "")
            if (json.isNotEmpty()) {
                try {
                    purchases[productId] = Purchase(json, "")
                } catch (ignored: Throwable) {
                }
            }
        }
    }

    scope.launch(Dispatchers.Main) {
        billingClient = BillingClient.newBuilder(appContext)
            .setListener(PurchasesUpdateListener(this@initContext))
            .enablePendingPurchases()
            .build()

        startConnection()
        onReady()
    }
}
