/*
 * Forwards invocation to PlayFragment.onPositiveAction for the held fragment.
 */
package com.wt.led.ui.play

class PlayFragmentPositiveAction(val playFragment:PlayFragment):()->Unit {
    override fun invoke() {
        PlayFragment.onPositiveAction(playFragment)
    }
}
