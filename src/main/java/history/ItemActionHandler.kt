/*
 * Handles history list actions for HistoryFragment. A click plays the record's template on the
 * play screen and then updates its history entry. A delete asks for confirmation and then removes
 * records in the background on the IO dispatcher. Both paths call sendEvent.
 */
package history

import action.ActionType
import androidx.core.os.bundleOf as bundleOfPairs
import com.wt.led.R
import com.wt.led.model.HistoryModel
import com.wt.led.model.map2Data
import com.wt.led.ui.history.HistoryFragment
import app.sheetdialog.CustomAlertDialogFragment
import kotlinx.coroutines.Dispatchers
import app.ui.handlers.deleteSelectedCoroutine
import kotlinx.coroutines.launch
import androidx.navigation.fragment.findNavController as findNavigator
import androidx.lifecycle.viewModelScope

class ItemActionHandler(val fragment: HistoryFragment) : (HistoryModel, Int, ActionType) -> Unit {
    //item  action
    override fun invoke(item: HistoryModel, position: Int, actionType: ActionType) {
        when (actionType) {
            ActionType.CLICK -> {//播放模板
                val curNf = fragment.findNavigator()
                // Continues only while the history screen is the current destination, because the
                // navigation action is defined on historyFragment and cannot be resolved from
                // another destination.
                val targetId = curNf.currentDestination?.id ?: return
                if (targetId != R.id.historyFragment) return//当前不是历史界面
                fragment.sendEvent("历史弹幕-播放")
                (fragment.mainViewModel).playTemplate.value = item.template
                // playTemplate is set before navigating, and the arguments bundle carries fromType
                // "history".
                fragment.findNavigator().navigate(
                    R.id.action_historyFragment_to_playFragment,
                    bundleOfPairs(
                        "fromType" to "history"//播放弹幕模板
                    )
                )
                fragment.historyViewModel.updateHistory(item.map2Data())//更新记录
            }
            ActionType.DELETE -> {
                // Ignored while loading; isLoading is checked again on confirm, because another
                // delete may have started while the dialog was open.
                if (fragment.historyViewModel.isLoading) return
                CustomAlertDialogFragment.create(
                    layoutId =
                    R.layout.dialog_custom_alert_title_two,
                    titleRid = R.string.history_delete_tip,
                    fCancel = R.string.cancel,
                    fOk = R.string.delete
                ) { when (it) {
                        ActionType.DONE1 -> {
                            fragment.sendEvent("删除历史弹幕", null)
                            item.template.also {
                                // Marks this record's template as selected before
                                // deleteSelectedCoroutine runs.
                                it.selected = true
                            }
                            fragment.historyViewModel.let {
                                if (!it.isLoading) {
                                    // isLoading is set before the launch, so a second confirmation
                                    // cannot start another delete; the callback passed does
                                    // nothing.
                                    it.isLoading = true
                                    it.viewModelScope.launch(Dispatchers.IO) {
                                        deleteSelectedCoroutine(it, UnitCallback)
                                    }//删除
                                }
                            }
                        }
                        else -> {}
                    }
                }.show(fragment.parentFragmentManager, null)
            }
            else -> {}
        }
    }
}
