/*
 * Turns template list actions into fragment work. CLICK clears templateResult, records and applies
 * the template through the main view model and navigates up. DELETE opens a confirm dialog unless
 * a deletion is already under way, and confirming flags the template and calls deleteSelected. All
 * other actions are ignored.
 */
package ui.template.list

import action.ActionType
import com.wt.led.R
import androidx.navigation.fragment.findNavController
import app.sheetdialog.CustomAlertDialogFragment
import com.wt.led.model.TemplateModel
import com.wt.led.ui.template.TemplateFragment

class TemplateActionHandler(private val fragment: TemplateFragment) :
    (TemplateModel, Int, ActionType) -> Unit {

    override fun invoke(template: TemplateModel, pos: Int, action: ActionType) {
        when (action) {
            ActionType.CLICK -> {
                fragment.logEvent("用户自行收藏弹幕", "TemplateImportPageImportSuccessfulSuccess")
                // postValue delivers the null later on the main thread, while chosenTemplate.value
                // is set at once, so observers of chosenTemplate see the choice first.
                fragment.mainViewModel.templateResult.postValue(null)
                fragment.mainViewModel.chosenTemplate.value = template
                fragment.mainViewModel.applyTemplate(template)
                fragment.findNavController().navigateUp()
            }
            ActionType.DELETE -> {
                // While isDeleting is true, further DELETE taps open no dialog.
                if (!fragment.mainViewModel.isDeleting) {
                    fragment.logEvent("删除")
                    CustomAlertDialogFragment.Factory.create(
                        layoutRes = R.layout.dialog_custom_alert_title_two,
                        titleRes = R.string.delete_template_tip,
                        negativeTextRes = R.string.cancel,
                        positiveTextRes = R.string.delete
                    ) {
                        when (it) {
                            // DONE1, logged as delete, starts the deletion; DONE3, logged as
                            // cancel, only logs; any other result is ignored.
                            ActionType.DONE1 -> {
                                fragment.logEvent("删除", "MyFavoritePageDeletePopupTap")
                                // The flag is set before deleteSelected is called, and
                                // EmptyCallback means nothing else runs here after it.
                                template.selected = true
                                fragment.mainViewModel.deleteSelected(EmptyCallback)
                            }
                            ActionType.DONE3 -> {
                                fragment.logEvent("取消", "MyFavoritePageDeletePopupTap")
                            }
                            else -> {
                                // nothing
                            }
                        }
                    }.show(fragment.childFragmentManager, null)
                }
            }
            else -> {
                // nothing
            }
        }
    }
}
