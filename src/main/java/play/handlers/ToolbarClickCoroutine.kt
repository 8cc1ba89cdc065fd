package play.handlers

import com.wt.led.ui.play.PlayFragment

/**
 * Simulates a click on the fragment's content view, running its click listener.
 */
class ToolbarClickCoroutine(
    val fragment: PlayFragment
) {

    fun execute() {
        fragment.binding.content.performClick()
    }

}
