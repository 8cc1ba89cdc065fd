/*
 * Maps the chosen action to a capture: IMAGE launches photo capture (4), and every other type
 * launches video capture (3).
 */
package app.media.ui

import action.ActionType

class SheetStateLambda(
    val activity: MediaPickerActivity
) : (ActionType) -> Unit {
    override fun invoke(type: ActionType) {
        if (type == ActionType.IMAGE) {
            activity.launchCapture(4)
        } else {
            activity.launchCapture(3)
        }
    }
}
