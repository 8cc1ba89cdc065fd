/*
 * Pairs a SKU id with an Int subscription type.
 */
package app.billing

typealias SubscriptionType = Int

data class SubscriptionResult(
    val sku: String,
    @JvmField val type: SubscriptionType
) {
    constructor(type: SubscriptionType) : this("", type)
}
