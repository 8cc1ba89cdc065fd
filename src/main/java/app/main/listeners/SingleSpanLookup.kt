/*
 * Gives every grid position a span of 1, so no item covers several columns.
 */
package app.main.listeners

import androidx.recyclerview.widget.GridLayoutManager

class SingleSpanLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return 1
    }
}
