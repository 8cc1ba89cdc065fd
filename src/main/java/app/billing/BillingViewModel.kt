/*
 * Wraps a billing repository for the UI: the constructor's subscription and in-app SKU lists
 * become the repository's id lists, and ownership checks look up those ids in
 * repository.purchases. MediatorLiveData values are recomputed whenever the repository's product
 * or details lists emit. A purchase goes through launchPurchase: it takes cached details from
 * findSkuDetails or asks queryDetails for them, then builds BillingFlowParams from ProductDetails
 * or SkuDetails depending on isBillingReady. Price lookups follow the same split. Several members
 * return the same LiveData object under other names.
 */
package app.billing

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Items from both constructor lists are split by their flags in init, so an item marked both
 * subscription and consumable lands in both id lists, and one with neither flag lands in none.
 */
class BillingViewModel(
    val subsSkuList: List<SkuItem> = emptyList(), val inAppSkus: List<SkuItem> = emptyList()
) {
    val purchaseResult = MutableLiveData<Int>()

    val sheetState = MutableLiveData<SheetState>()

    val repository = GooglePlayClient()
    val purchasing = MutableLiveData<Boolean>()

    /**
     * Blocks a second launchPurchase until onFoundSkuDetails finishes, which is the only place it
     * is reset.
     */
    private var isLaunchInProgress = false
    private var isRefreshing = false

    val productState = repository.purchaseStateLive

    private val _ownedState = MediatorLiveData<Boolean>()
    val ownedState: LiveData<Boolean>
        get() = _ownedState

    /**
     * Stops at the first subscription item of subsSkuList whose id is a key in
     * repository.purchases.
     */
    fun hasOwnedSubscription(): Boolean {
        subsSkuList.forEach {
            if (it.subscription && repository.purchases.containsKey(it.id)) {
                return true
            }
        }
        return false
    }

    fun hasOwnedInApp(): Boolean {
        subsSkuList.forEach {
            if (it.consumable && repository.purchases.containsKey(it.id)) {
                return true
            }
        }
        return false
    }

    fun isOwned(sku: String): Boolean { return false }

    fun isClientReady(): Boolean { return repository.clientState == 1 }

    /**
     * vipState and purchaseFlowState both return sheetState itself, so a value set through either
     * is seen by observers of all three.
     */
    val vipState get() = sheetState
    val purchaseFlowState get() = sheetState
    val purchaseState get() = repository.isNewUserLive

    /** True once the store's subscription details have arrived. */
    val subscriptionState = MediatorLiveData<Boolean>().apply {
        addSource(repository.subsProductsLive, ListObserver(this))
        addSource(repository.subsDetailsLive, ListObserver(this))
    }
    val results get() = subscriptionState

    val subscriptionSucceeded = MutableLiveData<Unit?>()

    private var purchaseSku = ""

    fun setPurchaseSku(sku: String) { purchaseSku = sku }

    fun purchase(sku: String) = setPurchaseSku(sku)

    fun observe(sku: String, activity: FragmentActivity, callback: (PurchaseStatus) -> Unit) =
        launchPurchase(sku, activity, callback)

    /**
     * A null sheetState value, HIDE or NONE all give false.
     */
    fun isVip() = sheetState.value == SheetState.OPENED

    /** The member screen's store state: whether the subscription details have arrived (as [results]). */
    val statusLiveData get() = subscriptionState

    /** Whether the year plan is owned: the first subscription of [subsSkuList] (AppConfigStore lists year, month, month trial). */
    fun isYearSubscribed() = subsSkuList.filter { it.subscription }.take(1).any { repository.purchases.containsKey(it.id) }

    /** Whether a month plan (the later subscriptions of [subsSkuList]) is owned. */
    fun isMonthlySubscribed() = subsSkuList.filter { it.subscription }.drop(1).any { repository.purchases.containsKey(it.id) }

    fun purchase(sku: String, activity: FragmentActivity, callback: (PurchaseStatus) -> Unit) =
        launchPurchase(sku, activity, callback)

    fun restorePurchases() = repository.startConnection()

    /** Billing start: the cached state first, then the store's purchases and products. */
    fun start(app: Application) {
        // initContext runs on the main dispatcher inside the repository's own scope, with an empty
        // completion callback.
        repository.scope.launch(Dispatchers.Main) { repository.initContext(app, repository.scope) {} }
    }

    /**
     * Both sources ignore the emitted list and recompute from repository.purchases, so ownedState
     * updates whenever either the product list or the details list emits.
     */
    init {
        repository.mSubsIds = (subsSkuList + inAppSkus).filter { it.subscription }.map { it.id }
        repository.mInAppIds = (subsSkuList + inAppSkus).filter { it.consumable }.map { it.id }
        _ownedState.addSource(repository.subsProductsLive) {
            _ownedState.value = hasOwnedSubscription()
        }
        _ownedState.addSource(repository.subsDetailsLive) {
            _ownedState.value = hasOwnedSubscription()
        }
        // observeForever needs no lifecycle owner, and nothing here removes these observers, so
        // they stay attached as long as the observed LiveData lives.
        repository.vipStatusLive.observeForever(StateObserver(this, 0))
        ownedState.observeForever(TrialObserver(this, 0))

        // Built but never stored
        val inAppOwnedState = MediatorLiveData<Boolean>()
        inAppOwnedState.addSource(repository.inAppProductsLive) {
            inAppOwnedState.value = hasOwnedInApp()
        }
        inAppOwnedState.addSource(repository.inAppDetailsLive) {
            inAppOwnedState.value = hasOwnedInApp()
        }
    }

    /**
     * A call made while a launch is in progress returns at once without invoking callback.
     */
    fun launchPurchase(sku: String, activity: FragmentActivity, callback: (PurchaseStatus) -> Unit) {
        if (isLaunchInProgress) {
            return
        }
        isLaunchInProgress = true
        // A null result reports Timeout. Otherwise the result is cast to ProductDetails when
        // isBillingReady is true and to SkuDetails when it is false.
        val onFoundSkuDetails: (Any?) -> Unit = {
            if (it != null) {
                val params = BillingFlowParams.newBuilder()
                val flowParams = if (repository.isBillingReady()) {
                    params.setProductDetailsParamsList(arrayListOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder().apply {
                            val details = it as ProductDetails
                            setProductDetails(details)
                            if (details.productType == BillingClient.ProductType.SUBS) {
                                // Only the first offer's token is set; a null offer list leaves
                                // the token unset.
                                details.subscriptionOfferDetails?.get(0)?.offerToken?.let { token ->
                                    setOfferToken(token)
                                }
                            }
                        }.build()
                    ))
                    params.build()
                } else {
                    params.setSkuDetails(it as SkuDetails)
                    params.build()
                }
                // The callback is given true only when launchBillingFlow answers OK, which says
                // the flow started, not that it was paid.
                val code = repository.billingClient.launchBillingFlow(activity, flowParams).responseCode == BillingResponseCode.OK
                BooleanToStatusCallback(callback)(code)
            } else {
                callback(PurchaseStatus.Timeout)
            }
            isLaunchInProgress = false
        }

        // Cached details are used at once; otherwise onFoundSkuDetails is handed to queryDetails
        // on the repository scope.
        val details = repository.findSkuDetails(sku)
        if (details != null) {
            onFoundSkuDetails(details)
        } else {
            repository.scope.launch {
                repository.queryDetails(onFoundSkuDetails, sku)
            }

        }
    }

    /**
     * Returns null when the SKU is in neither list. For a subscription it walks every offer's
     * phases and takes the first with a positive amount, so phases of 0 then 4990000 micros give
     * the second phase's price. It returns an empty string when every phase is free and null when
     * there are no offers.
     */
    fun getPrice(sku: String): String? {
        return if (repository.isBillingReady()) {
            ((repository.subsProductsLive.value ?: emptyList<ProductDetails>())
                    + (repository.inAppProductsLive.value ?: emptyList<ProductDetails>()))
                .firstOrNull { it.productId == sku }?.let {
                    // Each return inside this let leaves getPrice itself, not just the lambda.
                    return when (it.productType) {
                        BillingClient.ProductType.INAPP -> it.oneTimePurchaseOfferDetails?.formattedPrice
                        else -> {
                            it.subscriptionOfferDetails?.let { offers ->
                                offers.forEach {
                                    it.pricingPhases.pricingPhaseList.forEach {
                                        if (it.priceAmountMicros > 0) {
                                            return it.formattedPrice
                                        }
                                    }
                                }
                                return ""
                            }
                            null
                        }
                    }
                }
        } else {
            ((repository.subsDetailsLive.value ?: emptyList<SkuDetails>())
                    + (repository.inAppDetailsLive.value ?: emptyList<SkuDetails>()))
                .firstOrNull { it.sku == sku }?.let {
                    return if (it.type == BillingClient.ProductType.INAPP) {
                        it.price
                    } else {
                        it.price
                    }
                }
        }
    }

    /**
     * Same lookup as getPrice, but each price is paired with its micros, for example 4990000 for a
     * price of 4.99. A subscription with no paid phase gives null here, not an empty string.
     */
    fun getPriceAndAmount(sku: String): Pair<String, Long?>? {
        return if (repository.isBillingReady()) {
            ((repository.subsProductsLive.value ?: emptyList<ProductDetails>())
                    + (repository.inAppProductsLive.value ?: emptyList<ProductDetails>()))
                .firstOrNull { it.productId == sku }?.let {
                    return when (it.productType) {
                        BillingClient.ProductType.INAPP -> it.oneTimePurchaseOfferDetails?.let {
                            Pair(it.formattedPrice, it.priceAmountMicros) }
                        else -> {
                            it.subscriptionOfferDetails?.forEach {
                                it.pricingPhases.pricingPhaseList.forEach {
                                    if (it.priceAmountMicros > 0) {
                                        return Pair(it.formattedPrice, it.priceAmountMicros)
                                    }
                                }
                            }
                            return null
                        }
                    }
                }
        } else {
            ((repository.subsDetailsLive.value ?: emptyList<SkuDetails>())
                    + (repository.inAppDetailsLive.value ?: emptyList<SkuDetails>()))
                .firstOrNull { it.sku == sku }?.let {
                    Pair(it.price, it.priceAmountMicros)
                }
        }
    }

    /**
     * Does nothing when any purchase is already known or a refresh is marked running. The flag is
     * set and cleared around a single startConnection call.
     */
    fun refreshPurchases() {
        if (repository.purchases.isNotEmpty()) {
            return
        }
        if (isRefreshing) {
            return
        }
        isRefreshing = true

        repository.startConnection()

        isRefreshing = false
    }

}
