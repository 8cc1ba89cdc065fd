package com.wt.led.ui.history

import a9.z0_2
import action.ActionType
import h7.ho0
import app.ui.handlers.ClearHistoryCoroutine
import of.l0_2

/**
 * 清空历史记录回调
 *
 * 当用户确认清空历史记录时触发，负责清除所有历史记录。
 *
 * @property fragment 关联的HistoryFragment实例
 */
class ClearHistoryCallback(val fragment: HistoryFragment) : Function1<ActionType, Unit> {

    override fun invoke(action: ActionType) {
        when (action) {
            // Only the DONE1 result clears history. Every other result, such as cancel, leaves it
            // untouched.
            ActionType.DONE1 -> {
                fragment.trackClick("清除", null)
                val onSuccess: () -> Unit = EmptyCallback
                with(fragment.historyViewModel) {
                    // The flag is checked again because several dialogs may have been opened
                    // before any of them was confirmed. It is set before the coroutine starts, so
                    // a second confirmation finds it true and does not launch another clear.
                    if (!hasPendingClear) {
                        hasPendingClear = true
                        // 启动一个新的协程
                        z0_2.e(ho0.k(this), l0_2.a, 0, ClearHistoryCoroutine(this, onSuccess, null), 2, null)
                    }
                }
            }
            else -> {
                // Ignore other actions
            }
        }
    }
}
