package widget

import androidx.recyclerview.widget.RecyclerView
import com.melvivex.base.view.SwipeAndDragRecyclerview

/** Closes the open swipe menus of a phrase list when it starts scrolling. */
class SwipeDecoration(val view: SwipeAndDragRecyclerview) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Lists whose adapter is not a SwipeAdapter are ignored.
        val adapter = view.adapter as? SwipeAndDragRecyclerview.SwipeAdapter<*> ?: return
        // Only the start of a finger drag clears both statuses and the animations; settling and
        // idle states leave them as they are.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            adapter.resetAnimations()
            adapter.previousStatus = null
            adapter.currentStatus = null
        }
    }
}
