package app.billing

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun GooglePlayClient.queryDetails(listener: (Any?) -> Unit, sku: String) {
    querySkuDetails()
    withContext(Dispatchers.Main.immediate) {
        listener(
            findSkuDetails(sku)
        )
    }
}
