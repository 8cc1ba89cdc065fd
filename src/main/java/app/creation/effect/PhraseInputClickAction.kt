/*
 * Click handler that hides the keyboard for the stored input field, whichever view was clicked.
 */
package app.creation.effect

import android.view.View
import android.widget.EditText
import com.wt.led.ui.creation.PhraseControl

/**
 * 点击短语输入框回调：隐藏键盘。
 */
class PhraseInputClickAction(
    private val phraseControl: PhraseControl,
    private val inputText: EditText
) : (View) -> Unit {

    override fun invoke(view: View) {
        phraseControl.hideKeyboard(inputText)
    }
}
