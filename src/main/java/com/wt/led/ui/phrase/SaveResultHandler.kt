/*
 * Handles the result of savePhrase: each call shows a success tip for 2000 ms, and only when the
 * text changed does it close the editor 1000 ms later.
 */
package com.wt.led.ui.phrase

import com.wt.led.R
import phraseui.CloseEditorAction
import ui.toast.TipToast as TipHelper

class SaveResultHandler(fragment: PhraseEditFragment) : (Boolean) -> Unit {
    private val fragment = fragment
    override fun invoke(data: Boolean) {
        TipHelper.show(
            fragment.getString(R.string.save_succeed),
            fragment.binding.rootLayout,
            2000L
        )
        if (data) {
            fragment.binding.btnConfirm.postDelayed(CloseEditorAction(fragment), 1000)
        }
    }
}
