/*
 * Toggles selection of every grid item. If the selected count equals the adapter's item count, it
 * clears all; otherwise it selects all. The grid positions, the count and each model's flag are
 * all updated to match, then every item is rebound.
 */
package app.main.listeners

import com.google.android.material.button.MaterialButton
import com.wt.led.model.TemplateModel
import com.wt.led.ui.main.MainFragment
import com.wt.led.ui.main.adapter.TemplateGridAdapter

class ToggleSelectAllClick(private val f: MainFragment) : (MaterialButton) -> Unit {
    override fun invoke(v: MaterialButton) {
        val adapter = f.binding.rvGrid.adapter as TemplateGridAdapter
        val allSelected =
            f.vm.selectedCount.value == adapter.itemCount
        if (allSelected) {
            f.binding.rvGrid.selectedPositions.clear()
            f.vm.selectedCount.value = 0
        } else {
            f.binding.rvGrid.selectAll()
            f.vm.selectedCount.value = adapter.itemCount
        }
        adapter.currentList.forEachIndexed { _, item ->
            (item.data as TemplateModel).selected = !allSelected
        }
        adapter.notifyDataSetChanged()
    }
}
