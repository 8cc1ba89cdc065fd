/*
 * Refreshes all SKU details, then passes findSkuDetails(sku) to listener on the main dispatcher.
 */
package app.billing

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun GooglePlayClient.queryDetails(listener: (Any?) -> Unit, sku: String) {
    queryAllSkuDetails()
    withContext(Dispatchers.Main.immediate) {
        listener(
            findSkuDetails(sku)
        )
    }
}
