package app.member.inject

import action.ActionType

/**
 * No-op callback for the restore tip dialog.
 */
object NoOpCallback : (ActionType) -> Unit {

    /**
     * Any action just lets the dialog close, with no extra effect.
     */
    override fun invoke(actionType: ActionType) = Unit
}
