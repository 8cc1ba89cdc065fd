/*
 * Forwards invocation to PlayFragment.onNegativeAction for the held fragment.
 */
package com.wt.led.ui.play

class PlayFragmentNegativeAction(val playFragment:PlayFragment):()->Unit {
    override fun invoke() {
        PlayFragment.onNegativeAction(playFragment)
    }
}
