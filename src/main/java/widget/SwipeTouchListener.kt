package widget

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.melvivex.base.view.SwipeAndDragRecyclerview
import kotlin.jvm.internal.Ref

/**
 * A long press on a row of a [list] with more than one item starts dragging it through the
 * [helper]; a new touch ends drag mode, so swipes open the row menus again.
 */
class SwipeTouchListener(
    val view: SwipeAndDragRecyclerview,
    val type: Int,
    val list: LiveData<out List<*>>,
    val helper: Ref.ObjectRef<ItemTouchHelper>
) : RecyclerView.SimpleOnItemTouchListener() {
    private val detector = GestureDetector(view.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onLongPress(e: MotionEvent) {
            val child = view.findChildViewUnder(e.x, e.y) ?: return
            // With no list value yet, or fewer than two items, there is nothing to reorder, so no
            // drag mode starts.
            if ((list.value?.size ?: 0) < 2) return
            // Drag mode is set before startDrag, so the view is already in drag mode when the
            // helper takes the row.
            view.setDragging(true)
            helper.element?.startDrag(view.getChildViewHolder(child))
        }
    })

    init {
        // Once the touch helper takes a swipe, the rest of the gesture goes to the list itself and no longer
        // through onInterceptTouchEvent: the detector sees it here, so a swipe ends its long press.
        view.setOnTouchListener { _, e -> detector.onTouchEvent(e); false }
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // Each new touch clears drag mode first; a long press within it sets the mode again.
        if (e.actionMasked == MotionEvent.ACTION_DOWN) view.setDragging(false)
        detector.onTouchEvent(e)
        // Returning false leaves the gesture to the list and the helper, so swipes still work.
        return false
    }
}
