package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchaseHistoryParams
import listeners.OldPurchaseListener

private suspend fun GooglePlayClient.queryOldPurchase() {
    if (isBillingReady) {
        billingClient.queryPurchaseHistoryAsync(QueryPurchaseHistoryParams.newBuilder().setProductType(BillingClient.SkuType.SUBS).build(),
                QueryPurchaseHistoryListener(this))
    } else {
        billingClient.f(BillingClient.SkuType.SUBS, OldPurchaseListener(this))
    }
}
