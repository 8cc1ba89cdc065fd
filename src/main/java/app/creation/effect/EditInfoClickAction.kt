/*
 * Click handler for CreationFragment's edit-info button. It applies the pending text edit, logs a
 * tap event, hides the keyboard for etInput and navigates to the phrase screen.
 */
package app.creation.effect

import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.wt.led.R
import com.wt.led.ui.creation.CreationFragment
import com.wt.led.ui.creation.PhraseControl

class EditInfoClickAction(
    private val fragment: CreationFragment,
    private val phraseControl: PhraseControl
) : (MaterialButton) -> Unit {

    override fun invoke(it: MaterialButton) {
        // Clicks that arrive while another page is current are ignored, so nothing is applied or
        // logged.
        if (fragment.isCurrentPage()) {
            fragment.applyTextEdit()
            fragment.sendEvent("编辑我的信息", "TextEditBarTap")
            val editText = fragment.binding.etInput
            phraseControl.hideKeyboard(editText)
            fragment.findNavController()
                .navigate(R.id.action_creationFragment_to_phraseFragment)
        }
    }
}
