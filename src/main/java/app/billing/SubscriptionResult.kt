package app.billing

data class SubscriptionResult(
    val sku: String,
    val type: SubscriptionType
)
