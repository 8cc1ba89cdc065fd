/*
 * Three sheet states; BillingViewModel counts only OPENED as VIP.
 */
package app.billing

enum class SheetState {
    HIDE, NONE, OPENED
}
