/*
 * CloseOrUpdateAction passes this to updateTemplate for a template that already has an id; it
 * makes the same showUpdateSucceed call as RetryCreateAction.
 */
package app.creation.effect

import com.wt.led.ui.creation.CreationFragment

/**
 * 模板更新完成后的回调：执行 showUpdateSucceed。
 */
class RetryCreateOnceAction(
    private val fragment: CreationFragment,
    private val blockAction: () -> Unit
) : () -> Unit {

    override fun invoke() {
        CreationFragment.showUpdateSucceed(fragment, blockAction)
    }
}
