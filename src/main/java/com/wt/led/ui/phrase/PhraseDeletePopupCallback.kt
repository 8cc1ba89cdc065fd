/*
 * Handles the delete popup's result for one phrase. DONE1 reports a delete tap, sets the model's
 * selected flag, then asks the fragment's view model to delete. DONE3 only reports a cancel tap,
 * and every other action is ignored.
 */
package com.wt.led.ui.phrase

import com.wt.led.model.PhraseModel
import action.ActionType

class PhraseDeletePopupCallback(val phraseFragment:PhraseFragment, val model:PhraseModel):(ActionType)->Unit {

    override fun invoke(it:ActionType) {
        when (it) {
            ActionType.DONE1 -> { //删除
                phraseFragment.reportTap("删除", "PhrasesPageDeletePopupTap")
                // The flag is set before deletePhrase runs, because deletePhrase takes no phrase
                // argument.
                model.selected = true
                phraseFragment.phraseViewModel.deletePhrase(PhraseDeleteCallback)
            }
            ActionType.DONE3 -> { //取消
                phraseFragment.reportTap("取消", "PhrasesPageDeletePopupTap")
            }
            else -> {

            }
        }
    }

}
