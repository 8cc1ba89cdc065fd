/*
 * Forwards invocation to PlayFragment.onNegativeAction, the same as PlayFragmentNegativeAction.
 */
package com.wt.led.ui.play

class PlayFragmentNegativeAltAction(val playFragment:PlayFragment):()->Unit {
    override fun invoke() {
        PlayFragment.onNegativeAction(playFragment)
    }
}
