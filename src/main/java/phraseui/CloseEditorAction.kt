package phraseui

import com.wt.led.ui.phrase.PhraseEditFragment

/** Closes the phrase editor (run a second after a save). */
class CloseEditorAction(val fragment: PhraseEditFragment) : Runnable {
    /**
     * Holds the fragment until this action is run or dropped.
     */
    override fun run() = fragment.closeEditor()
}
