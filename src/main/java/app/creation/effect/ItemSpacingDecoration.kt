/*
 * Adds vertical space in a RecyclerView: the first row gets a 6 dp top gap, and the last row gets
 * a bottom inset equal to use_navigation_height. For a grid, a row is a span group from
 * spanSizeLookup; for a linear list, a row is a single position. Left and right offsets are never
 * set.
 */
package app.creation.effect

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.wt.led.R

class ItemSpacingDecoration(view: View) : RecyclerView.ItemDecoration() {
    /**
     * 6 dp is rounded to px; for example, density 3 gives 18.5, which truncates to 18.
     */
    private val spacing = (6 * view.context.resources.displayMetrics.density + 0.5f).toInt()
    private val navHeight = view.resources.getDimension(R.dimen.use_navigation_height).toInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val layoutManager = parent.layoutManager
        // Both sides start at zero, so only the first and last rows get offsets.
        outRect.top = 0
        outRect.bottom = 0
        // GridLayoutManager must be tested first because it extends LinearLayoutManager. Any other
        // layout manager gets no offsets.
        when (layoutManager) {
            is GridLayoutManager -> {
                val firstItem = layoutManager.spanSizeLookup.getSpanGroupIndex(
                    position, layoutManager.spanCount
                ) == 0
                // If all items fit in one span group, that group gets only the top gap, because
                // the else branch is skipped.
                if (firstItem) {
                    outRect.top = spacing
                } else {
                    if (
                        layoutManager.spanSizeLookup.getSpanGroupIndex(
                            position, layoutManager.spanCount
                        ) == layoutManager.spanSizeLookup.getSpanGroupIndex(
                            (parent.adapter?.itemCount ?: 0) - 1, layoutManager.spanCount
                        )
                    ) {
                        outRect.bottom = navHeight
                    }
                }
            }

            is LinearLayoutManager -> {
                // The same applies to a list with a single item: it gets the top gap but no bottom
                // inset.
                if (position == 0) {
                    outRect.top = spacing
                } else if (position == (parent.adapter?.itemCount ?: 0) - 1) {
                    outRect.bottom = navHeight
                }
            }
        }
    }
}
