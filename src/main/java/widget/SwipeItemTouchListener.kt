package widget

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.melvivex.base.view.SwipeRecyclerview

/** A touch on another row than the one whose menu is open closes that menu. */
class SwipeItemTouchListener(val view: SwipeRecyclerview) : RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val adapter = view.adapter as? SwipeRecyclerview.SwipeAdapter<*> ?: return false
        val open = adapter.currentStatus ?: return false
        // Only an ACTION_DOWN outside the open row closes its menu, so taps inside that row still
        // reach the menu's buttons.
        if (e.actionMasked == MotionEvent.ACTION_DOWN && rv.findChildViewUnder(e.x, e.y) != open.holder.itemView) {
            open.holder.close()
            adapter.currentStatus = null
        }
        // Never intercepts, so the touch always goes on to the rows.
        return false
    }
}
