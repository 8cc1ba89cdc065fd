/*
 * Back-press callback, enabled from creation, that passes each back press to the fragment's
 * handleReturn.
 */
package play.handlers

import androidx.activity.OnBackPressedCallback
import com.wt.led.ui.play.PlayFragment

class BackPressCallback(
    val fragment: PlayFragment
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        fragment.handleReturn()
    }

}
