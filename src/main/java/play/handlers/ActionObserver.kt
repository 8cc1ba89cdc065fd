/*
 * Function object that takes any ActionType and does nothing with it.
 */
package play.handlers

import action.ActionType

object ActionObserver : (ActionType) -> Unit {
    override fun invoke(action: ActionType) {
        // 不处理任何动作
    }
}
