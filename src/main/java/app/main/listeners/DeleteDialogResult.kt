/*
 * Receives the result of a delete confirmation dialog for one template. DONE1 logs, marks that
 * model selected and calls the view model's delete with NoOpAction. DONE3 only logs, and every
 * other type is ignored.
 */
package app.main.listeners

import action.ActionType
import com.wt.led.model.TemplateModel
import com.wt.led.ui.main.MainFragment

class DeleteDialogResult(private val f: MainFragment, private val model: TemplateModel) : (ActionType) -> Unit {
    override fun invoke(type: ActionType) {
        when (type) {
            ActionType.DONE1 -> {
                f.logEvent("删除", "MyFavoritePageDeletePopupTap")
                model.selected = true
                f.vm.delete(NoOpAction)
            }

            ActionType.DONE3 -> {
                f.logEvent("取消", "MyFavoritePageDeletePopupTap")
            }

            else -> {}
        }
    }
}
