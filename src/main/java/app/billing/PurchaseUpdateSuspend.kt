/*
 * Re-runs processPurchase over a snapshot list of all currently held purchases.
 */
package app.billing

import com.android.billingclient.api.Purchase

suspend fun GooglePlayClient.purchaseUpdate() {
    val list = ArrayList<Purchase>(purchases.values)
    processPurchase(list)
}
