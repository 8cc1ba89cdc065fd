package app.creation.effect

import com.wt.led.ui.creation.CreationFragment

/**
 * 调用 commitTextEdit 的回调。
 */
class ResetCreationAction(
    private val fragment: CreationFragment
) : () -> Unit {

    override fun invoke() {
        // Delegates to commitTextEdit and does nothing more, for use as a callback.
        fragment.applyTextEdit()
    }
}
