// Stand-in for Google Play Billing's Kotlin extensions (billing-ktx, not served here): the store answers at once.
package com.android.billingclient.api

import com.android.billingclient.api.BillingClient.BillingResponseCode

class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

class SkuDetailsResult(val billingResult: BillingResult, val skuDetailsList: List<SkuDetails>?)

private val ok get() = BillingResult.of(BillingResponseCode.OK)

suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult =
    queryPurchasesAsync(params.productType)

suspend fun BillingClient.queryPurchasesAsync(skuType: String): PurchasesResult =
    PurchasesResult(ok, BillingClient.purchases(skuType))

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    ProductDetailsResult(ok, params.productList.mapNotNull { p ->
        BillingClient.CATALOG[p.productId]?.takeIf { it[0] == p.productType }?.let { ProductDetails(p.productId, it) }
    })

suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult =
    SkuDetailsResult(ok, params.skus.mapNotNull { sku ->
        BillingClient.CATALOG[sku]?.takeIf { it[0] == params.type }?.let { SkuDetails.of(sku, it) }
    })

/**
 * Answers OK for any token and marks any owned purchase that has it as acknowledged; the library
 * waits for Google Play's own answer.
 */
suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult {
    BillingClient.acknowledge(params.purchaseToken)
    return ok
}
