/*
 * Forwards invocation to PlayFragment.onPositiveAction, the same as PlayFragmentPositiveAction.
 */
package com.wt.led.ui.play

class PlayFragmentPositiveAltAction(val playFragment:PlayFragment):()->Unit {
    override fun invoke() {
        PlayFragment.onPositiveAction(playFragment)
    }
}
