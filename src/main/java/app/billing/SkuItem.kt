/*
 * Describes a product by id: in-app items are consumable, subscriptions are not; both are enabled
 * with quantity one and no trial.
 */
package app.billing

sealed class SkuItem(
    val id: String,
    val consumable: Boolean = false,
    val subscription: Boolean = false,
    val enabled: Boolean,
    val trial: Boolean = false,
    val quantity: Int = 1
) {
    class InAppSku(id: String) : SkuItem(id, consumable = true, subscription = false, enabled = true, quantity = 1)
    class SubscriptionSku(id: String) : SkuItem(id, consumable = false, subscription = true, enabled = true, quantity = 1)
}
