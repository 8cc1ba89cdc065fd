/*
 * Fills a SwipeAndDragRecyclerview in a real activity with three items, then drives its
 * ItemTouchCallback by hand. onMove from position 0 to 2 reorders the LiveData list at once. The
 * listener's onItemMoved stays silent until clearView, which reports the whole drag as one from/to
 * pair.
 */
package com.melvivex.base.view

import adapter.ListItem
import android.app.Activity
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.wt.led.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SwipeAndDragRecyclerviewTest {
    @Test
    fun aDragReordersTheListAndReportsTheWholeMoveOnRelease() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = MutableLiveData(listOf("a", "b", "c").map { ListItem(it) }.toMutableList())
        val rv = SwipeAndDragRecyclerview(activity, null)
        rv.layoutManager = LinearLayoutManager(activity)
        rv.adapter = object : SwipeAndDragRecyclerview.SwipeAdapter<String>() {
            override fun getLayoutId(viewType: Int) = R.layout.item_phrase
            override fun onCreateViewHolder(viewType: Int, view: View) =
                object : SwipeAndDragRecyclerview.SwipeViewHolder<ListItem<String>>(view) {}
        }.apply { submitList(list.value) }
        activity.setContentView(rv)
        // Lets the list lay out, so that findViewHolderForAdapterPosition below finds holders for
        // positions 0 and 2.
        ShadowLooper.idleMainLooper()
        var moved: Pair<Int, Int>? = null
        rv.swipeListener = object : SwipeAndDragRecyclerview.SwipeListener {
            override fun onItemMoved(from: Int, to: Int) { moved = from to to }
            override fun onDragStateChanged(dragging: Boolean) {}
            override fun onDeleteZoneChanged(active: Boolean) {}
            override fun onStateChanged(state: Int) {}
        }
        val callback = rv.ItemTouchCallback(list, 1, null)
        rv.setDragging(true)
        val first = rv.findViewHolderForAdapterPosition(0)!!
        callback.onMove(rv, first, rv.findViewHolderForAdapterPosition(2)!!)
        // Moving a from 0 to 2 shifts b and c up one place each: a, b, c becomes b, c, a.
        assertEquals(listOf("b", "c", "a"), list.value!!.map { it.data })
        assertEquals(null, moved)
        callback.clearView(rv, first)
        // The pair is the dragged item's starting index 0 and final index 2, not a step of the
        // move.
        assertEquals(0 to 2, moved)
    }
}
