package app.creation.effect

import com.wt.led.ui.creation.CreationFragment

/**
 * 调用 applyTextEdit 的回调。
 */
class ResetCreationAction(
    private val fragment: CreationFragment
) : () -> Unit {

    override fun invoke() {
        // Delegates to applyTextEdit and does nothing more, for use as a callback.
        fragment.applyTextEdit()
    }
}
