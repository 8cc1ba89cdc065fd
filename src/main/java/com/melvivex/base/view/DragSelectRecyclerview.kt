/*
 * Adds multi-selection by touch to a RecyclerView. dispatchTouchEvent watches each gesture and
 * reports the row under the start point when the finger first moves sideways past a threshold.
 * enableSideslipSelect turns that report into SideslipTouchListener.startSelection, after which
 * the listener takes over the touch stream, maps the finger to adapter positions, scrolls by
 * itself near the top and bottom edges, and passes grown or shrunk ranges to SelectionHandler. The
 * handler compares each range with a snapshot of selectedPositions taken at the start and,
 * according to the Styles mode, decides whether to select or deselect before passing the range to
 * the caller's slideChange.
 */
package com.melvivex.base.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.LinearInterpolator
import androidx.core.view.ViewCompat
import androidx.core.widget.ScrollerCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min

class DragSelectRecyclerview(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {
    /**
     * The down point is kept both for measuring the 50 px thresholds and for finding the row where
     * the swipe began.
     */
    private var downX = 0f
    private var downY = 0f
    private var moveX = 0f
    private var sideslipCallback:((Int) -> Unit)? = null        // 侧滑
    /**
     * Once a move has decided the gesture, either vertical or sideways, no later move is checked
     * until ACTION_UP, so the sideways callback fires at most once per gesture.
     */
    private var sliding = false
    fun setSideslipStartCallback(callback:((Int) -> Unit)){
        this.sideslipCallback = callback
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }

            MotionEvent.ACTION_MOVE -> {
                if (!sliding) {
                    moveX = event.x
                    val moveY = event.y

                    // The thresholds are raw pixels, not dp. Vertical movement is checked first,
                    // so a diagonal move past 50 px on both axes counts as a scroll and starts no
                    // selection.
                    if (downY - moveY > 50f || moveY - downY > 50f) {
                        sliding = true
                    } else {
                        var sideslip = false
                        if (downX - moveX > 50f || moveX - downX > 50f) {
                            sideslip = true
                        }
                        if (sideslip) {
                            sliding = true
                            // The row is looked up at the down point, not at the current finger
                            // position, so selection starts on the row that was first touched.
                            val child = findChildViewUnder(downX, downY)
                            if (child != null) {
                                val itemPosition = getChildAdapterPosition(child)
                                if (itemPosition != NO_POSITION) sideslipCallback?.invoke(itemPosition)
                            }
                        }
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                sliding = false
            }
        }

        // The callback runs before super, so by the time super offers this same MOVE to the item
        // touch listeners, startSelection has already enabled SideslipTouchListener.
        return super.dispatchTouchEvent(event)
    }

    /**
     * Holds adapter positions. In this class only selectAll and toggleSelection change it. A drag
     * reads it once as its starting snapshot and reports its changes through slideChange instead
     * of writing here.
     */
    val selectedPositions = HashSet<Int>()
    val selectedItems get() = selectedPositions

    fun selectAll() {
        (adapter as ListAdapter<*, *>).currentList.let { selectedPositions.run { for (i in it.indices) add(i) } }
    }

    fun toggleSelection(position: Int) {
        if (selectedPositions.contains(position)) {
            selectedPositions.remove(position)
        } else {
            selectedPositions.add(position)
        }
    }

    fun enableSideslipSelect(
            enabled: () -> Boolean,
            slideChange: (Int, Int, Boolean) -> Unit,
            mode: Styles = Styles.PRESERVE
        ){
        // Wires a new touch listener to a handler whose host forwards ranges to slideChange and
        // reads selectedPositions. Calling this twice adds a second listener and replaces the
        // sideways callback.
        SideslipTouchListener().apply {
            selectionListener = SelectionHandler(object : SelectionHandler.SelectionHost {
                override fun applySelection(start: Int, end: Int, select: Boolean, forceNotify: Boolean) {
                    // forceNotify is dropped, so the first row of a drag reaches slideChange the
                    // same way as every later range.
                    slideChange(start, end, select)
                }

                override fun getSelectedPositions(): Set<Int>? = this@DragSelectRecyclerview.selectedPositions
            }).apply {
                this.mode = mode
            }
        }.also {
            addOnItemTouchListener(it)
            // The enabled predicate is checked at each sideways swipe, so selection can be
            // switched on and off without removing the listener.
            setSideslipStartCallback(enabled.setSideslipAction(it))
        }
    }

    /** Drag selection over ListItem rows: toggle answers whether the row changed, and a changed row is redrawn. */
    fun setupDragSelect(selectable: () -> Boolean, onSelectComplete: (adapter.ListItem<*>, Int, Boolean) -> Boolean) =
        enableSideslipSelect(selectable, { start, end, select ->
            val items = (adapter as ListAdapter<*, *>).currentList
            // start and end can arrive in either order, so the loop runs from the smaller to the
            // larger, both included. Every item must be an adapter.ListItem or the cast throws,
            // and a row is redrawn only when onSelectComplete returns true.
            for (i in minOf(start, end)..maxOf(start, end)) if (onSelectComplete(items[i] as adapter.ListItem<*>, i, select)) adapter?.notifyItemChanged(i)
        })

    /** A tapped row joins or leaves the selection. */
    fun startDragSelect(position: Int) = toggleSelection(position)

    companion object{

        // Turns the predicate into the sideways callback: the adapter position reaches
        // startSelection only when the predicate returns true at that moment.
        private fun (() -> Boolean).setSideslipAction(side:SideslipTouchListener) : ((Int) -> Unit) = {
            if (this()) side.startSelection(it)
        }
    }

    // 拖动选择时对范围内条目的处理方式
    enum class Styles { DISABLE, INVERT, PRESERVE, BOTH }

    /**
     * Decides select or deselect for each range by comparing it with the state at drag start.
     * selectionStarted must run before any selectRange, because BOTH dereferences snapshot with
     * !!.
     */
    class SelectionHandler(private val host:SelectionHost):SideslipTouchListener.SelectionListener{
        /**
         * A private copy of the selected positions at drag start, so changes made during the drag
         * do not move the baseline.
         */
        private var snapshot:HashSet<Int>? = null
        /**
         * Whether the row where the drag started was already selected.
         */
        private var startState = false
        var mode = Styles.DISABLE


        private fun selectPosition(start:Int, end:Int, select:Boolean) = host.applySelection(start, end, select, false)


        override fun selectRange(start: Int, end: Int, select: Boolean) {
            when (mode){
                Styles.DISABLE -> host.applySelection(start, end, select, false)
                Styles.INVERT -> for (index in start..end) {
                    val current = snapshot
                    // Each row is set relative to its own state in the snapshot. Growing (select
                    // true) turns a row that was selected off and one that was not on. Shrinking
                    // (select false) gives !(false == contains), which restores the row's original
                    // state.
                    selectPosition(index, index, !(current != null && select == current.contains(index)))
                }
                Styles.PRESERVE -> {
                    // The result is select XOR startState. From an unselected start row, growing
                    // selects and shrinking deselects. From a selected start row, growing
                    // deselects and shrinking selects.
                    val selectValue = if(select!=startState) true else false
                    host.applySelection(start, end, selectValue, false)
                }
                Styles.BOTH -> {
                    for (index in start..end) {
                        // Growing applies the opposite of the start row's state to every row, and
                        // shrinking puts each row back to its snapshot state.
                        val state = if(select) !startState else snapshot!!.contains(index)
                        selectPosition(index, index, state)
                    }
                }
            }
        }
        override fun selectionEnded(position: Int) { snapshot = null }

        override fun selectionStarted(position: Int) {
            // A null set from the host gives an empty snapshot, so every row counts as unselected.
            snapshot = HashSet<Int>().apply { host.getSelectedPositions()?.let { addAll(it) } }
            startState = snapshot!!.contains(position)
            when (mode){
                // The start row is applied here because selectAt returns early while the finger
                // stays on the row it started on.
                Styles.DISABLE -> host.applySelection(position, position, true, true)
                Styles.INVERT -> host.applySelection(position, position, !snapshot!!.contains(position), true)
                Styles.PRESERVE -> host.applySelection(position, position, !startState, true)
                Styles.BOTH -> host.applySelection(position, position, !startState, true)
            }
        }


        interface SelectionHost {
            fun applySelection(start: Int, end: Int, select: Boolean, forceNotify: Boolean)
            fun getSelectedPositions(): Set<Int>?
        }
    }

    /**
     * Claims the touch stream after startSelection, turns finger movement into ranges of adapter
     * positions for selectionListener, and scrolls the list while the finger is near or past its
     * top or bottom edge.
     */
    class SideslipTouchListener: RecyclerView.OnItemTouchListener {
        private var recyclerView: RecyclerView? = null

        private var enabled = false
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // The !! throws when no adapter is set. Without startSelection the listener
                // returns false, so RecyclerView handles the gesture as usual.
                if (!enabled || rv.adapter!!.itemCount == 0) return false //数据为空
                // A new down, or an extra finger going down, ends any drag still active, and
                // enabled becomes false for the gestures that follow.
                if (e.actionMasked == MotionEvent.ACTION_DOWN || e.actionMasked == MotionEvent.ACTION_POINTER_DOWN) reset()
                recyclerView = rv
                // The edges are recomputed on each event so a change in height is picked up. With
                // edgeSize 168, a 1000 px tall list has its top zone at 0..168 and its bottom zone
                // at 832..1000.
                topEdge =  0 + edgeSize
                bottomEdgeStart = (rv.height + 0)- edgeSize
                bottomEdge = rv.height + 0
                // Returning true takes the gesture, so RecyclerView sends the following events to
                // onTouchEvent instead of scrolling itself.
                return true
            }
            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                if (!enabled) {
                    return
                }
                val action = e.actionMasked
                when (action) {
                    MotionEvent.ACTION_MOVE -> {
                        // While the list scrolls by itself, selection is driven by the runnable
                        // from lastX and lastY, not by this event.
                        if (!scrollingUp && !scrollingDown) selectAt(rv, e.x, e.y)
                        val y = e.y.toInt()

                        if (y in 0..topEdge) {
                            lastX = e.x
                            lastY = e.y
                            val overshoot = topEdge
                            val diff = overshoot - y
                            val ratio = diff / overshoot.toFloat()
                            // The speed grows toward the top edge. With topEdge 168 and y 42, the
                            // ratio is 126/168 = 0.75 and the speed is -12. It is -16 at y 0 and 0
                            // at y 168.
                            scrollSpeed = (16 * ratio * -1).toInt()
                            if (!scrollingUp) {
                                scrollingUp = true
                                startAutoScroll()
                            }
                        } else if (autoScrollTop && y < 0) {
                            lastX = e.x
                            lastY = e.y
                            scrollSpeed = -16
                            if (!scrollingUp) {
                                scrollingUp = true
                                startAutoScroll()
                            }
                        } else if (y >= bottomEdgeStart && y <= bottomEdge) {
                            lastX = e.x
                            lastY = e.y
                            val overshoot = bottomEdge - bottomEdgeStart
                            val diff = y - bottomEdgeStart
                            val ratio = diff / overshoot.toFloat()
                            // With bottomEdgeStart 832, bottomEdge 1000 and y 958, the ratio is
                            // 126/168 = 0.75 and the speed is 12 pixels per frame.
                            scrollSpeed = (16 * ratio).toInt()
                            if (!scrollingDown) {
                                scrollingDown = true
                                startAutoScroll()
                            }
                        } else if (autoScrollBottom && y > bottomEdge) {
                            lastX = e.x
                            lastY = e.y
                            scrollSpeed = 16
                            if (!scrollingUp) {
                                scrollingUp = true
                                startAutoScroll()
                            }
                        } else {
                            // Outside every zone, the scrolling stops and the last position is
                            // cleared, so the runnable stops selecting as well.
                            scrollingDown = false
                            scrollingUp = false
                            lastX = Float.MIN_VALUE
                            lastY = Float.MIN_VALUE
                            stopAutoScroll()
                        }
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_UP -> reset()
                }
            }


            fun reset() {

                // enabled is cleared first, so nothing more is handled until the next
                // startSelection.
                enabled = false
                if (selectionListener is SelectionListener) {
                    (selectionListener as SelectionListener).selectionEnded(lastPosition)
                }
                // MotionEvent.INVALID_POINTER_ID is -1, the same value as
                // RecyclerView.NO_POSITION, and here it is used as the marker for no position.
                downPosition = MotionEvent.INVALID_POINTER_ID
                lastPosition = MotionEvent.INVALID_POINTER_ID
                rangeStart = -1
                rangeEnd = -1
                scrollingUp = false
                scrollingDown = false
                lastX = Float.MIN_VALUE
                lastY = Float.MIN_VALUE
                stopAutoScroll()
            }
            private var scrollingUp = false
            private var scrollingDown = false
            private var lastX = 0f
            private var lastY = 0f
            private var topEdge = 0
            private var bottomEdgeStart = 0
            private var bottomEdge = 0

            private var scrollSpeed = 0

            var autoScrollTop = true
            var autoScrollBottom = true


            private var downPosition = MotionEvent.INVALID_POINTER_ID
            private var lastPosition = MotionEvent.INVALID_POINTER_ID

            private var rangeStart = -1
            private var rangeEnd = -1

            var selectionListener:RangeSelector? = null

            /**
             * 56 dp in pixels using the system density, for example 168 px at density 3. It is
             * read again at every intercept, so changing it takes effect on the next event.
             */
            var edgeSize = (Resources.getSystem().displayMetrics.density * 56).toInt()

            private var scroller: ScrollerCompat? = null
            private val autoScrollRunnable = object : Runnable {
                override fun run() {
                    // The scroller only times the loop. Its scrolled distance is never used, and
                    // the loop ends when it is aborted or its 100 s run finishes. Each frame moves
                    // by the current speed, kept within ±16 px, and selects again at the finger's
                    // last point.
                    if (scroller != null && scroller!!.computeScrollOffset()) {
                        val rv = recyclerView!!
                        val scrollBy = if (scrollSpeed > 0) Math.min(scrollSpeed, 16) else Math.max(scrollSpeed, -16)
                        rv.scrollBy(0, scrollBy)
                        if (lastX != Float.MIN_VALUE && lastY != Float.MIN_VALUE) selectAt(rv, lastX, lastY)
                        ViewCompat.postOnAnimation(rv, this)
                    }
                }
            }

            init { reset() }

            /** A sideways swipe that began on this adapter position starts a drag selection there. */
            fun startSelection(position: Int) {
                enabled = true
                downPosition = position
                lastPosition = position
                (selectionListener as? SelectionListener)?.selectionStarted(position)
            }

            private fun startAutoScroll() {
                val recyclerView = recyclerView?:return
                recyclerView.context.also {
                    if(scroller==null) scroller = ScrollerCompat.create(it, LinearInterpolator())
                    // While a run is in progress, further calls do nothing, so repeated moves in
                    // an edge zone do not restart or stack the loop. Old callbacks are removed
                    // before posting so only one loop runs.
                    if (scroller!!.isFinished) {
                        recyclerView.removeCallbacks(autoScrollRunnable)
                        scroller!!.startScroll(0, scroller!!.currY, 0, 5000, 100 * 1000)
                        ViewCompat.postOnAnimation(recyclerView, autoScrollRunnable)
                    }
                }
            }

            private fun stopAutoScroll() {
                if (scroller != null && !scroller!!.isFinished) {
                    recyclerView!!.removeCallbacks(autoScrollRunnable)
                    scroller!!.abortAnimation()
                }
            }
        fun selectAt(rv: RecyclerView, x: Float, y: Float) {
            val view = rv.findChildViewUnder(x, y) ?: return
            val currentPosition = rv.getChildAdapterPosition(view)

            // Nothing happens until the finger reaches a new row, so staying on one row sends no
            // repeated ranges.
            if ((currentPosition == MotionEvent.INVALID_POINTER_ID) || (lastPosition==currentPosition)) return

            lastPosition = currentPosition

            // After reset, downPosition is -1, so moves that arrive before startSelection only
            // update lastPosition.
            selectionListener?.takeIf { downPosition != MotionEvent.INVALID_POINTER_ID && currentPosition != MotionEvent.INVALID_POINTER_ID}?.let {
                val start = min(downPosition, currentPosition)
                val end = max(downPosition, lastPosition)
                if (rangeStart != -1 && rangeEnd != -1) {
                    // Only the difference from the previous range is sent. For a drag from row 5
                    // with range 5..8, moving to row 3 selects 3..4 and then deselects 6..8,
                    // leaving 3..5 as the new range.
                    if (start > rangeStart) it.selectRange(rangeStart, start-1, false) else if (start < rangeStart) it.selectRange(start, rangeStart-1, true)
                    if (end > rangeEnd) it.selectRange(rangeEnd+1, end, true) else if (end < rangeEnd) it.selectRange(end+1, rangeEnd, false)
                } else if (end - start == 1) it.selectRange(start, end, true)
                else it.selectRange(start, end, true)
                rangeStart = start
                rangeEnd = end
            }
        }
            interface SelectionListener : RangeSelector {
                fun selectionStarted(position: Int)
                fun selectionEnded(position: Int)
            }

            interface RangeSelector {
                fun selectRange(start: Int, end: Int, selected: Boolean)
            }
        }

}
