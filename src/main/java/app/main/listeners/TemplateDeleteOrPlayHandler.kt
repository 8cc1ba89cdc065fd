/*
 * Handles delete and play actions on one template item. DELETE is skipped while a deletion is
 * running. Otherwise it logs and opens a two-button confirmation dialog whose result goes to
 * DeleteDialogResult for this model. CLICK, only at the main destination, sets the template to
 * play, navigates to the play screen passing fromType "main", and records a history entry built
 * from the model and its md5. Other action types do nothing.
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
import app.sheetdialog.CustomAlertDialogFragment

class TemplateDeleteOrPlayHandler(private val f: MainFragment) : (TemplateModel, Int, ActionType) -> Unit {
    override fun invoke(model: TemplateModel, pos: Int, type: ActionType) {
        when (type) {
            // The isDeleting check stops a new dialog from opening while an earlier delete is
            // still running.
            ActionType.DELETE -> if (!f.vm.isDeleting) {
                f.logEvent("删除")
                CustomAlertDialogFragment.factory.create(
                    layoutId = R.layout.dialog_custom_alert_title_two,
                    title = R.string.delete_template_tip,
                    cancelTextId = R.string.cancel,
                    confirmTextId = R.string.delete,
                    onResult = DeleteDialogResult(f, model)
                ).show(f.childFragmentManager, null)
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
