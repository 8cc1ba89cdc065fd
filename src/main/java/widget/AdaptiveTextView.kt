package widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view whose text shrinks until one line of it fits the view's width. */
class AdaptiveTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun setAdaptiveText(text: String) {
        val room = width - paddingLeft - paddingRight
        // Before layout the width is 0, so room is not positive and the size stays. The size never
        // drops below 1px, and it only shrinks: a shorter text later keeps the smaller size.
        while (room > 0 && textSize > 1f && paint.measureText(text) > room) {
            setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSize - 1f)
        }
        setText(text)
    }
}
