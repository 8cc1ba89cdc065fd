package app.main.listeners

import com.wt.led.model.TemplateModel
import com.wt.led.ui.main.MainFragment
import adapter.ListItem

class ToggleSelectionHandler(private val f: MainFragment) : (ListItem<*>, Int, Boolean) -> Boolean {
    override fun invoke(item: ListItem<*>, pos: Int, checked: Boolean): Boolean {
        val model = item.data as TemplateModel
        // Returning false when the state is unchanged keeps the counter from drifting on repeated
        // callbacks.
        if (model.selected == checked) return false
        model.selected = checked
        f.vm.run {
            // selectedCount must already be non-null; the counter follows each real change by plus
            // or minus one.
            selectedCount.value = selectedCount.value!! + (if (model.selected) 1 else -1)
        }
        return true
    }
}
