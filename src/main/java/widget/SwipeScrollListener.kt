/*
 * Listens to the list's scroll states: on the change to dragging it closes the row holder the
 * adapter marks as open and clears that mark, and it does nothing when the adapter is of another
 * type.
 */
package widget

import androidx.recyclerview.widget.RecyclerView
import com.melvivex.base.view.SwipeRecyclerview

/** Closes the open swipe menu when the list starts scrolling. */
class SwipeScrollListener(val view: SwipeRecyclerview) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val adapter = view.adapter as? SwipeRecyclerview.SwipeAdapter<*> ?: return
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            adapter.currentStatus?.holder?.close()
            adapter.currentStatus = null
        }
    }
}
