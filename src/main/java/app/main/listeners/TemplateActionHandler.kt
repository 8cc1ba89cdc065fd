/*
 * Reacts to actions on template items. SELECTED changes the view model's selected count by one,
 * using the model's current selected flag to choose the direction, and then starts drag selection
 * in the grid from that position. CLICK works only at the main destination. It publishes the model
 * as the template to play and navigates to the play screen with fromType "main". It also records a
 * history entry built from the model and its md5. Every other action type is ignored.
 */
package app.main.listeners

import action.ActionType
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.wt.led.R
import com.wt.led.model.HistoryModel
import com.wt.led.model.TemplateModel
import com.wt.led.model.map2Data
import com.wt.led.ui.main.MainFragment

class TemplateActionHandler(private val f: MainFragment) : (TemplateModel, Int, ActionType) -> Unit {
    override fun invoke(model: TemplateModel, pos: Int, type: ActionType) {
        when (type) {
            ActionType.SELECTED -> {
                f.vm.run {
                    // The count changes by one per toggle: minus one when the model is now
                    // unselected, plus one when selected. selectedCount must already hold a value
                    // or !! throws.
                    selectedCount.value = selectedCount.value!! + (if (!model.selected) -1 else 1)
                }
                f.binding.rvGrid.startDragSelect(pos)
            }

            ActionType.CLICK -> if (MainFragment.isMainDestination(f)) {
                f.logEvent("模版-播放")
                f.vm.playTemplate.value = model
                f.findNavController().navigate(
                    R.id.action_mainFragment_to_playFragment,
                    bundleOf("fromType" to "main")
                )
                f.historyViewModelLazy.value.updateHistory(
                    HistoryModel(
                        0,
                        model.md5(),
                        model
                    ).map2Data()
                )
            }

            else -> {}
        }
    }
}
