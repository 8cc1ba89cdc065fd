/*
 * Handles the create-template click. Only when the fragment is at its main destination, it logs an
 * event, resets the view model's creation index to 0 and navigates to the creation screen.
 */
package app.main.listeners

import androidx.appcompat.widget.AppCompatImageView
import androidx.navigation.fragment.findNavController
import com.wt.led.R
import com.wt.led.ui.main.MainFragment

class CreateTemplateClick(private val f: MainFragment) : (AppCompatImageView) -> Unit {
    override fun invoke(v: AppCompatImageView) {
        if (MainFragment.isMainDestination(f)) {
            f.logEvent("弹幕创作")
            f.vm.globalCreationIndex = 0
            f.findNavController().navigate(
                R.id.action_mainFragment_to_creationFragment,
                null
            )
        }
    }
}
