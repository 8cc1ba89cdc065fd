/*
 * Wraps a Play Billing client. startConnection connects, and on success loadBilling first reads
 * owned subscription and in-app purchases, then reads product details for ids not yet owned. Owned
 * purchases are acknowledged if needed, kept in purchases, and turned into vipStatus and
 * isNewUser. Those values are mirrored into LiveData and saved to SharedPreferences by cacheData
 * as an AES-encrypted JSON string. Product details go to either the ProductDetails or the
 * SkuDetails LiveData pair, chosen by isBillingReady. billingClient, mSubsIds, mInAppIds,
 * sharedPre and cacheJson are lateinit and must be set before startConnection is called.
 */
package app.billing

import android.content.SharedPreferences
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class GooglePlayClient
{
    // processPurchase sets this to 0 or 1, and every change is also posted to vipStatusLive; a
    // value of 2 makes startConnection return without connecting.
    internal var vipStatus: Int? = null
    var isNewUser: Boolean? = null

    /** 最外层 JSON */
    lateinit var cacheJson: JSONObject

    // loading stops loadBilling from starting a second run while one is active.
    private var loading = false
    // Shared by both details queries, so only one of them can run at a time.
    private var queryInProgress = false
    // True only between a successful setup and a disconnect; clientState exposes it as 1 or 0.
    private var billingReady = false
    val clientState get() = if (billingReady) 1 else 0
    private var connecting = false
    private var restoreDone = false

    // Cached result of isBillingReady; it is null until the first call and then stays fixed for
    // the life of this object.
    private var readyCache: Boolean? = null

    lateinit var billingClient: BillingClient
    // launch on this scope has no dispatcher in its context, so coroutines run on
    // Dispatchers.Default; that is why results are published with postValue rather than value.
    val scope = CoroutineScope(EmptyCoroutineContext)

    // 会员信息的统一入口
    val vipStatusLive = MutableLiveData<Int?>()

    val isNewUserLive = MutableLiveData<Boolean?>()

    // 用于前端显示处理结果
    val purchaseStateLive = MutableLiveData<SubscriptionResult>()

    // 预填空列表
    val subsDetailsLive = MutableLiveData<List<SkuDetails>>(emptyList())
    val inAppDetailsLive = MutableLiveData<List<SkuDetails>>(emptyList())
    val subsProductsLive = MutableLiveData<List<ProductDetails>>(emptyList())
    val inAppProductsLive = MutableLiveData<List<ProductDetails>>(emptyList())

    // 缓存已成功的 Purchase
    val purchases = HashMap<String, Purchase>()

    lateinit var mSubsIds: List<String>
    lateinit var mInAppIds: List<String>

    lateinit var sharedPre: SharedPreferences

    // Receives the results of purchase flows. Any non-OK code, and an OK code that comes with no
    // purchases, is reported through purchaseStateLive with that code. Otherwise the list goes
    // through processPurchase, the same path used for purchases found on load. Assigning value
    // directly is allowed only on the main thread.
    private val purchasesListener = PurchasesUpdatedListener { result, list ->
        if (result.responseCode != BillingClient.BillingResponseCode.OK ||
            list.isNullOrEmpty()
        ) {
            purchaseStateLive.value = SubscriptionResult(result.responseCode)
            return@PurchasesUpdatedListener
        }
        scope.launch { processPurchase(list) }
    }

    // ----------------- 生命周期 -----------------

    fun startConnection()
    {
        // Returns at once when vipStatus is 2 or a setup is already pending; a client that is
        // already ready skips setup and only reloads.
        if (vipStatus == 2 || connecting) return
        if (billingReady) {
            loadBilling()
            return
        }
        connecting = true
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(r: BillingResult) {
                // connecting is cleared on any setup result, so a failed setup leaves billingReady
                // false and a later call tries again.
                connecting = false
                if (r.responseCode == BillingClient.BillingResponseCode.OK) {
                    billingReady = true
                    loadBilling()
                }
            }
            override fun onBillingServiceDisconnected() {
                // Clearing the flag makes the next startConnection run setup again instead of only
                // reloading.
                billingReady = false
            }
        })
    }

    private fun loadBilling()
    {
        // loading is reset only after both steps finish, so any call made during a run is dropped.
        if (loading) return; loading = true
        scope.launch {
            // Purchases are read before details because the details queries skip product ids
            // already present in purchases.
            queryPurchases()
            queryAllSkuDetails()
            loading = false
        }
    }

    private suspend fun queryPurchases()
    {
        // isBillingReady picks between the QueryPurchasesParams overload and the SkuType overload
        // of queryPurchasesAsync.
        val subsRes = if (isBillingReady())
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS).build()
            )
        else billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS)

        val inappRes = if (isBillingReady())
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP).build()
            )
        else billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP)

        // Subscription and in-app purchases are processed as one list, so a purchase of either
        // type counts toward vipStatus.
        if (subsRes.purchasesList != null && inappRes.purchasesList != null)
            processPurchase(subsRes.purchasesList + inappRes.purchasesList)
    }

    private suspend fun handlePurchase(purchase: Purchase) {
        // Only items that are purchased and not yet acknowledged get acknowledged; pending or
        // already acknowledged items are left alone.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED &&
            !purchase.isAcknowledged
        ) {
            val ackParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
            withContext(Dispatchers.IO) {
                billingClient.acknowledgePurchase(ackParams.build())
            }
        }
    }

    internal suspend fun processPurchase(list: List<Purchase>)
    {
        list.forEach { handlePurchase(it) }

        // A single item in the PURCHASED state is enough to set vipStatus to 1.
        val matched = list.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        if (matched.isNotEmpty())
        {
            // The map is rebuilt from the whole list, with each entry stored under its first
            // product id, so a later item with the same first id replaces an earlier one.
            purchases.clear(); list.forEach { purchases[it.products.first()] = it }
            isNewUser = false; isNewUserLive.postValue(false)
            vipStatus = 1; vipStatusLive.postValue(1)
            cacheData()
        }
        else
        {
            purchases.clear()
            // Compares against the LiveData value, so when it is already 0 nothing is posted or
            // cached again.
            if (vipStatusLive.value != 0)
            { vipStatus = 0; vipStatusLive.postValue(0); cacheData() }
            // restoreDone makes queryOldPurchase run at most once per instance, the first time no
            // purchased item is found.
            if (!restoreDone) { restoreDone = true
                withContext(Dispatchers.IO){ queryOldPurchase() }
            }
        }
    }

    internal suspend fun queryAllSkuDetails()
    {
        querySubsSkuDetails()
        queryInAppSkuDetails()
    }

    /* ---------- private utilities ---------- */

    // 工具：解析 P1M 这种周期
    fun parsePeriod(period: String): Pair<Int, String> = try {
        // Strips the leading character and the unit letter. For example, "P1M" gives 1 to "M" and
        // "P2W" gives 14 to "D". An empty string, or a compound period such as "P1Y2M", fails to
        // parse and gives 0 to "D".
        val n = period.substring(1, period.length - 1).toInt()
        when (period.last()) {
            'D' -> n to "D"
            'W' -> n * 7 to "D"
            'M' -> n to "M"
            'Y' -> n to "Y"   // P1Y
            else -> 0 to "D"
        }
    } catch (_: Throwable) { 0 to "D" }

    // Returns a ProductDetails when isBillingReady is true and a SkuDetails otherwise, hence the
    // Any? type. Subscriptions are searched before in-app products, and the result is null when
    // neither list has the id.
    fun findSkuDetails(sku: String): Any? =
        if (isBillingReady())
            subsProductsLive.value?.firstOrNull { it.productId == sku } ?:
            inAppProductsLive.value?.firstOrNull { it.productId == sku }
        else
            subsDetailsLive.value?.firstOrNull { it.sku == sku } ?:
            inAppDetailsLive.value?.firstOrNull { it.sku == sku }

    // 是否支持 ProductDetails 接口，结果只查询一次
    fun isBillingReady(): Boolean
    {
        if (readyCache == null)
        {
            // Asks the client whether the PRODUCT_DETAILS feature is supported; every later call
            // reuses the answer from the first call.
            readyCache = billingClient.isFeatureSupported(
                BillingClient.FeatureType.PRODUCT_DETAILS
            ).responseCode == BillingClient.BillingResponseCode.OK
        }
        return readyCache!!
    }

    private suspend fun querySubsSkuDetails()
    {
        // queryAllSkuDetails runs this and the in-app query one after the other, so the shared
        // flag is already clear when the second one starts.
        if (queryInProgress) return
        queryInProgress = true

        // Ids are fetched only while both subscription lists are empty, so once either list holds
        // data no further request is made. Ids already in purchases are left out: with mSubsIds of
        // a and b, and a already owned, only b is queried.
        val toFetch = if (subsProductsLive.value.isNullOrEmpty() && subsDetailsLive.value.isNullOrEmpty())
            mSubsIds.filterNot { purchases.containsKey(it) } else emptyList()

        if (isBillingReady())
        {
            if (toFetch.isNotEmpty())
            {
                val param = QueryProductDetailsParams.newBuilder()
                    .setProductList(
                        toFetch.map { id ->
                            QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(id)
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build()
                        }
                    )
                    .build()
                val res = withContext(Dispatchers.IO){ billingClient.queryProductDetails(param) }
                // Only an OK result with at least one item is posted; otherwise the list stays
                // empty and the next loadBilling asks again.
                if (res.billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
                    !res.productDetailsList.isNullOrEmpty())
                    subsProductsLive.postValue(res.productDetailsList)
            }
        }
        else
        {
            if (toFetch.isNotEmpty())
            {
                val param = SkuDetailsParams.newBuilder()
                    .setSkusList(toFetch)
                    .setType(BillingClient.SkuType.SUBS)
                    .build()

                val res = withContext(Dispatchers.IO){ billingClient.querySkuDetails(param) }
                if (res.billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
                    !res.skuDetailsList.isNullOrEmpty())
                    subsDetailsLive.postValue(res.skuDetailsList!!)
            }
        }
        queryInProgress = false
    }

    private suspend fun queryInAppSkuDetails()
    {
        if (queryInProgress) return
        queryInProgress = true

        // Follows the same rule as the subscription query, applied to the in-app lists and
        // mInAppIds.
        val toFetch = if (inAppProductsLive.value.isNullOrEmpty() && inAppDetailsLive.value.isNullOrEmpty())
            mInAppIds.filterNot { purchases.containsKey(it) } else emptyList()

        if (isBillingReady())
        {
            if (toFetch.isNotEmpty())
            {
                val param = QueryProductDetailsParams.newBuilder()
                    .setProductList(
                        toFetch.map { id ->
                            QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(id)
                                .setProductType(BillingClient.ProductType.INAPP)
                                .build()
                        }
                    )
                    .build()
                val res = withContext(Dispatchers.IO){ billingClient.queryProductDetails(param) }
                if (res.billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
                    !res.productDetailsList.isNullOrEmpty())
                    inAppProductsLive.postValue(res.productDetailsList)
            }
        }
        else
        {
            if (toFetch.isNotEmpty())
            {
                val param = SkuDetailsParams.newBuilder()
                    .setSkusList(toFetch)
                    .setType(BillingClient.SkuType.INAPP)
                    .build()
                val res = withContext(Dispatchers.IO){ billingClient.querySkuDetails(param) }
                if (res.billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
                    !res.skuDetailsList.isNullOrEmpty())
                    inAppDetailsLive.postValue(res.skuDetailsList!!)
            }
        }
        queryInProgress = false
    }

    // A null status is stored but not posted, so vipStatusLive keeps its last value.
    fun setVipStatus(s: Int?) { vipStatus = s; s?.let { vipStatusLive.postValue(it) } }

    /* ---------- 缓存加密 ---------- */
    fun cacheData()
    {
        // In org.json, put with a null value removes that key, so a null isNewUser or vipStatus is
        // dropped from the cache.
        cacheJson.put("is_new_user", isNewUser); cacheJson.put("vip_status", vipStatus)
        // Each purchase is stored as its raw JSON under its product id. put only adds or
        // overwrites, so keys written by earlier calls stay in cacheJson.
        purchases.forEach { (k,p)-> cacheJson.put(k, p.originalJson) }
        cacheJson.put("cache_time", System.currentTimeMillis())

        val text = cacheJson.toString()
        val pref = sharedPre
        val enc = try {
            val iv = IvParameterSpec(Base64.decode("bVQzNFNhRkQ1Njc8UUFaWA==", 0))
            // The AES key is derived with PBKDF2-HMAC-SHA1 over 10000 iterations into 256 bits,
            // and the same IV is used on every call; Base64 flag 0 means DEFAULT encoding.
            val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
            val password = "tK9PATq+INg8eXnJopo2WZkhhEEiDi6rHbbFAFAM1iL=".toCharArray()
            val salt = Base64.decode("QWlGNHNhMTJTQWZ2bGhpV9U=", 0)
            val encoded = factory.generateSecret(PBEKeySpec(password, salt, 10000, 256)).encoded
            val key = SecretKeySpec(encoded, "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            cipher.init(Cipher.ENCRYPT_MODE, key, iv)
            Base64.encodeToString(cipher.doFinal(text.toByteArray(Charsets.UTF_8)), 0)
        } catch (e: Exception) { println("Error while encrypting: $e"); null }
        // putString with null acts as remove, so a failed encryption deletes the stored data
        // entry; apply writes asynchronously and reports no failure.
        pref.edit().putString("data", enc).apply()
    }
}
