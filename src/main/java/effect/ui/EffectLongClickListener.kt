package effect.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.view.setOnSingleClickListener

/**
 * Long press on an icon: shows the adapter's popup (layout pendingPosition) over it; a tap on the
 * popup reports the icon through PopupDismissClickHandler.
 */
internal class EffectLongClickListener(
    private val adapter: EffectIconAdapter,
    private val position: Int
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        // Set before the popup shows, so its tap handler knows which icon was pressed.
        adapter.clickedPosition = position
        val content = LayoutInflater.from(view.context).inflate(adapter.pendingPosition, null)
        // A focusable popup takes the back press and touches outside it.
        val popup = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        content.setOnSingleClickListener(onClick = PopupDismissClickHandler(adapter, popup))
        popup.showAsDropDown(view)
        // Consumes the long press so that no click follows.
        return true
    }
}
