package app.main.listeners

import com.google.android.material.button.MaterialButton
import com.wt.led.ui.main.MainFragment
import com.wt.led.ui.main.adapter.TemplateGridAdapter

class SelectAllClick(private val f: MainFragment) : (MaterialButton) -> Unit {
    override fun invoke(v: MaterialButton) {
        // Sets the loading flag and zeroes the count, then rebinds every item so each shows the
        // new state.
        f.vm.isLoadingLive.value = true
        f.vm.progressLive.value = 0
        (f.binding.rvGrid.adapter as TemplateGridAdapter).notifyDataSetChanged()
    }
}
