package app.main.listeners

import com.google.android.material.button.MaterialButton
import com.wt.led.ui.main.MainFragment
import com.wt.led.ui.main.adapter.TemplateGridAdapter

/**
 * Refreshes only the grid list. The cast throws if its adapter is null or of another type.
 */
class SelectModeClick(private val f: MainFragment) : (MaterialButton) -> Unit {
    override fun invoke(v: MaterialButton) {
        // Turns select mode on and zeroes the count, then rebinds every item so each shows the
        // new state.
        f.vm.isEditMode.value = true
        f.vm.selectedCount.value = 0
        (f.binding.rvGrid.adapter as TemplateGridAdapter).notifyDataSetChanged()
    }
}
