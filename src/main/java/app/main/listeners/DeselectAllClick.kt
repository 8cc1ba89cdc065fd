/*
 * Leaves select mode. It turns edit mode off, zeroes the selected count and clears the grid's
 * selected positions. It then unsets the selected flag on every model in the adapter's list.
 */
package app.main.listeners

import com.google.android.material.button.MaterialButton
import com.wt.led.model.TemplateModel
import com.wt.led.ui.main.MainFragment
import com.wt.led.ui.main.adapter.TemplateGridAdapter

class DeselectAllClick(private val f: MainFragment) : (MaterialButton) -> Unit {
    override fun invoke(v: MaterialButton) {
        f.vm.isEditMode.value = false
        f.vm.selectedCount.value = 0
        f.binding.rvGrid.selectedPositions.clear()
        (f.binding.rvGrid.adapter as TemplateGridAdapter).currentList.forEachIndexed { _, item ->
            (item.data as TemplateModel).selected = false
        }
        (f.binding.rvGrid.adapter as TemplateGridAdapter).notifyDataSetChanged()
    }
}
