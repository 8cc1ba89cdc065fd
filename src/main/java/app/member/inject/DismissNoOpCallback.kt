package app.member.inject

import action.ActionType

// No-op callback for the purchase-failed dialog
object DismissNoOpCallback : (ActionType) -> Unit {
    /**
     * Nothing follows from the user's choice in the failure dialog.
     */
    override fun invoke(actionType: ActionType) = Unit
}
