package app.billing

import com.android.billingclient.api.Purchase

private suspend fun GooglePlayClient.purchaseUpdate() {
    val list = ArrayList<Purchase>(purchases.values)
    processPurchase(list)
}
