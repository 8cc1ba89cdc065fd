/*
 * Caps the phrase edit text at 200 characters, showing a two-second tip and cutting the overflow
 * just before the cursor, then posts whether the model's inputText now differs from originalText.
 */
package app.phrase.ui

import android.text.Editable
import android.text.TextWatcher
import com.wt.led.R
import com.wt.led.ui.phrase.PhraseEditFragment
import ui.toast.TipToast as TipView

class PhraseTextWatcher(private val fragment: PhraseEditFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        s?.let {
            //limit the total text length
            if (it.length > 200) {
                val msg = fragment.getString(R.string.export_tip_content_too_long)
                TipView.show(msg, fragment.binding.rootLayout, 2000L)
                val index = fragment.binding.phraseEdit.selectionStart
                // Cuts the surplus just behind the cursor: length 205 with the cursor at 205
                // deletes 200 to 205, the five characters last typed.
                it.delete(index - (it.length - 200), index)
            }
        }

        //notify
        with(fragment.phraseViewModel) {
            hasUnsavedChanges.postValue(inputText.value.toString() != originalText)
        }
    }

}
