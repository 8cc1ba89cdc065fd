/*
 * Popup button handler that passes the item at the adapter's clickedPosition to the long-click
 * callback, then dismisses the popup.
 */
package effect.ui

import android.view.View
import android.widget.PopupWindow

internal class  PopupDismissClickHandler(
    private val adapter: EffectIconAdapter,
    private val popupWindow: PopupWindow
) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.longClickCallback?.invoke(
            adapter.itemList[adapter.clickedPosition],
            adapter.clickedPosition
        )
        popupWindow.dismiss()
    }
}
