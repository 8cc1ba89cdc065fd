package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces the phrase rows: a gap of 8dp below each row. */
class PhraseItemDecoration(val view: RecyclerView) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, child: View, parent: RecyclerView, state: RecyclerView.State) {
        // 8dp times the screen density; at density 2.0 that is 16px. toInt truncates.
        outRect.bottom = (8 * view.resources.displayMetrics.density).toInt()
    }
}
