/*
 * Handles the result of the clear-history confirmation dialog. Only ActionType.DONE1 logs a click
 * and starts clearHistoryCoroutine, with the no-op EmptyCallback as its success action, on a
 * Default-dispatcher coroutine in the history view model's scope.
 */
package com.wt.led.ui.history

import androidx.lifecycle.viewModelScope
import action.ActionType
import kotlinx.coroutines.Dispatchers
import app.ui.handlers.clearHistoryCoroutine
import kotlinx.coroutines.launch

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
            ActionType.DONE1 -> {
                fragment.trackClick("清除", null)
                val onSuccess: () -> Unit = EmptyCallback
                with(fragment.historyViewModel) {
                    // Setting the flag before launching means a second DONE1 while it is still set
                    // starts no second clear.
                    if (!hasPendingClear) {
                        hasPendingClear = true
                        // 启动一个新的协程
                        viewModelScope.launch(Dispatchers.Default) { clearHistoryCoroutine(this@with, onSuccess) }
                    }
                }
            }
            else -> {
                // Ignore other actions
            }
        }
    }
}
