package action

/**
 * What a dialog button, a list item or a popup reports to its callback.
 */
enum class ActionType {
    /**
     * The values are compared as constants; no order or ordinal is relied on here.
     */
    DONE1, DONE2, DONE3, DISMISS,
    CLICK, ITEM_CLICK, DELETE, EDIT, SELECTED, SELECTION, Download, IMAGE,
    ADAPTER_ITEM_QUICK_TAP, ADAPTER_ITEM_DETAIL_TAP, ADAPTER_ITEM_DELETE_TAP
}
