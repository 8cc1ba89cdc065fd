/*
 * Handles the answer to CreationFragment's close-or-update prompt. True tries to save the selected
 * template, and false logs a close event and runs blockAction. Saving first calls
 * navigateToMemberIfVip; if that returns true, only a subscription event is sent. Otherwise a
 * template with id -1 is inserted and any other template is updated. Both of those paths pass
 * blockAction to a callback that calls CreationFragment.showUpdateSucceed.
 */
package app.creation.effect

import com.wt.led.ui.creation.CreationFragment

/**
 * 关闭弹窗回调：更新或关闭。
 */
class CloseOrUpdateAction(
    private val fragment: CreationFragment,
    private val blockAction: () -> Unit
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        if (value) {
            // 更新模板
            if (fragment.navigateToMemberIfVip("更新模板")) {
                // On this path blockAction is not run at all.
                fragment.sendEvent("更新模板", "OSubscriptionPageEntranceTap")
            } else {
                // selectedTemplate.value is read with !!, so it must be non-null whenever true
                // arrives; an id of -1 marks a template that is treated as new.
                if (fragment.mainViewModel.selectedTemplate.value!!.id == -1L) {
                    fragment.mainViewModel.insert(
                        fragment.mainViewModel.selectedTemplate.value!!,
                        RetryCreateAction(fragment, blockAction)
                    )
                } else {
                    fragment.mainViewModel.updateTemplate(
                        fragment.mainViewModel.selectedTemplate.value!!,
                        RetryCreateOnceAction(fragment, blockAction)
                    )
                    // After the update request, history entries are cleared through
                    // clearTemplateIdByNotMd5, using the template's id, its current md5 and null
                    // as the last argument.
                    fragment.historyViewModel.clearTemplateIdByNotMd5(
                        fragment.mainViewModel.selectedTemplate.value!!.id,
                        fragment.mainViewModel.selectedTemplate.value!!.md5(),
                        null
                    )
                }
            }
        } else {
            // 关闭
            fragment.sendEvent("关闭弹窗-关闭", null)
            // Only the close path runs blockAction directly; the save paths leave it to
            // showUpdateSucceed.
            blockAction.invoke()
        }
    }
}
