/*
 * Asks whether to update the template and reports the answer as true or false through
 * onResultCallback. The tip button toggles a shared check flag. When DONE1 or DONE3 arrives, a
 * checked flag stores 1 or 2 in sessionCount. A tap event naming both the check state and the
 * choice is then logged, and the callback runs last.
 */
package app.creation.effect

import action.ActionType
import android.os.Bundle
import android.view.View
import app.ads.AppConfigStore
import com.google.android.material.button.MaterialButton
import com.wt.led.R
import kotlin.jvm.internal.Ref

/**
 * 模板更新确认弹窗
 *
 * 用户选择后，通过 [onResultCallback] 返回结果：
 * - `true`  → 更新模板
 * - `false` → 不更新模板
 */
class TemplateUpdateDialog : HiltDialogFragmentBase() {
    /**
     * 结果回调，由调用方注入。
     * - `true`  → 用户选择更新
     * - `false` → 用户选择不更新
     */
    var onResultCallback: ((Boolean) -> Unit)? = null

    /** 用于记录用户勾选后的选择 */
    lateinit var appContext: AppConfigStore

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The handler stays a no-op until the real one is assigned below, after
        // super.onViewCreated has run.
        onResult = { }
        super.onViewCreated(view, savedInstanceState)

        // 勾选状态，由提示按钮切换
        var isChecked = Ref.BooleanRef()
        var textView = view.findViewById<MaterialButton?>(R.id.tv_tip)
        // If the layout has no tv_tip view, the flag stays false and nothing is ever stored in
        // sessionCount.
        textView?.setOnClickListener(SelectionClickListener(isChecked, textView, this))

        // 根据用户点击的按钮，记录选择、上报并回调结果
        onResult = { actionType: ActionType ->
            when (actionType) {
                // DONE1 -> 返回 true
                ActionType.DONE1 -> {
                    var currentChecked = isChecked.element
                    if (currentChecked) {
                        // 已勾选，记录为 1
                        appContext.sessionCount = 1
                    }
                    // 上报点击事件
                    if (currentChecked) {
                        "勾选-更新模板"
                    } else {
                        "不勾选-更新模板"
                    }?.let { logPopupTap(it) }
                    // The callback runs whether or not the box was checked. If no callback was
                    // injected, the choice is only stored and logged.
                    onResultCallback?.invoke(true)
                }
                // DONE3 -> 返回 false
                ActionType.DONE3 -> {
                    var currentChecked = isChecked.element
                    if (currentChecked) {
                        // 已勾选，记录为 2
                        appContext.sessionCount = 2
                    }
                    // 上报点击事件
                    if (currentChecked) {
                        "勾选-不更新模板"
                    } else {
                        "不勾选-不更新模板"
                    }?.let { logPopupTap(it) }
                    // Mirrors DONE1 but stores 2 and reports false.
                    onResultCallback?.invoke(false)
                }

                else -> {}
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
