package com.wt.led.ui.history

/**
 * 空回调实现
 * 用于在不需要回调时作为占位符
 */
object EmptyCallback : () -> Unit {
    /**
     * Used as a success callback that intentionally does nothing.
     */
    override fun invoke() {
        // 空实现 - 不执行任何操作
    }
}
