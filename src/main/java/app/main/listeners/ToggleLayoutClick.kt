/*
 * Asks the view model to update the layout type, passing LayoutColumnToggle as the callback that
 * receives the two-column flag.
 */
package app.main.listeners

import com.google.android.material.button.MaterialButton
import com.wt.led.ui.main.MainFragment

class ToggleLayoutClick(private val f: MainFragment) : (MaterialButton) -> Unit {
    override fun invoke(v: MaterialButton) {
        f.vm.updateLayoutType(LayoutColumnToggle(f))
    }
}
