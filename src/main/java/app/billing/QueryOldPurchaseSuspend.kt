/*
 * Asynchronously requests subscription purchase history, delivering results to a listener bound to
 * this client.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchaseHistoryParams

internal suspend fun GooglePlayClient.queryOldPurchase() {
    // When ready, uses the params-based query; otherwise the SkuType-string overload with
    // SubscriptionHistoryListener.
    if (isBillingReady()) {
        billingClient.queryPurchaseHistoryAsync(QueryPurchaseHistoryParams.newBuilder().setProductType(BillingClient.SkuType.SUBS).build(),
                QueryPurchaseHistoryListener(this))
    } else {
        billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS, SubscriptionHistoryListener(this))
    }
}
