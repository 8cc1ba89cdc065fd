/*
 * After every text change, sets etInput's end padding to 12 dp when the text is empty and 44 dp
 * otherwise; the start, top and bottom padding are kept as they are.
 */
package app.creation.effect

import android.text.Editable
import android.text.TextWatcher
import com.wt.led.ui.creation.CreationFragment

/**
 * 输入框文本变化监听（用于动态间距）。
 */
class InputPaddingWatcher(
    private val fragment: CreationFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        // A null editable counts as empty.
        val endPadding = if (editable == null || editable.isEmpty()) 12 else 44
        // The dp value is turned into px by adding 0.5 and truncating; for example, 44 × density
        // 2.625 = 115.5, plus 0.5 gives 116 px.
        fragment.binding.etInput.setPaddingRelative(
            fragment.binding.etInput.paddingStart,
            fragment.binding.etInput.paddingTop,
            (endPadding * fragment.binding.etInput.context.resources.displayMetrics.density
                    + 0.5f).toInt(), fragment.binding.etInput.paddingBottom
        )
    }
}
