/*
 * Handles phrase list actions for the creation screen. A click copies the phrase text into the
 * pending template and publishes that template as the selected one. All other action types are
 * ignored.
 */
package app.creation.effect

import action.ActionType
import com.wt.led.model.PhraseModel
import com.wt.led.ui.creation.CreationFragment

class PhraseActionHandler(private val fragment: CreationFragment) : (PhraseModel, Int, ActionType) -> Unit {
    override fun invoke(model: PhraseModel, position: Int, actionType: ActionType) {
        when (actionType) {
            ActionType.CLICK -> {
                // Clicking the phrase that already matches the text input does nothing and logs no
                // event.
                if (fragment.mainViewModel.textInput.getValue() != model.text) {
                    val template = fragment.mainViewModel.pendingTemplate.getValue()
                    if (template != null) {
                        fragment.trackEvent("导入常用语", "TextEditBarTap")
                        val selectedTemplate = fragment.mainViewModel.selectedTemplate
                        // The pending template is mutated in place, and that same object is then
                        // set on selectedTemplate.
                        template.text = model.text
                        selectedTemplate.setValue(template)
                    }
                }
            }

            else -> {}
        }
    }
}
