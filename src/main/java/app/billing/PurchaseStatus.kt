/*
 * Outcomes reported to purchase callbacks; BooleanToStatusCallback produces only Succeed and
 * Failed.
 */
package app.billing

enum class PurchaseStatus {
    Succeed,
    Failed,
    Cancel,
    Timeout
}
