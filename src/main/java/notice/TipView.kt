package notice

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

/** A short message shown over the middle of [anchor] for [duration] ms. */
object TipView {
    fun tip(text: String, anchor: View, duration: Long) {
        val label = TextView(anchor.context).apply {
            this.text = text
            setTextColor(Color.WHITE)
            setBackgroundColor(0xCC000000.toInt())
            setPadding(32, 16, 32, 16)
        }
        val popup = PopupWindow(label, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popup.showAtLocation(anchor, Gravity.CENTER, 0, 0)
        anchor.postDelayed({ popup.dismiss() }, duration)
    }
}
