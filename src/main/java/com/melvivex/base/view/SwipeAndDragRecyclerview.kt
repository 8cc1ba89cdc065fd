/*
 * A RecyclerView that runs one of two touch modes, chosen by the dragging flag set from outside:
 * dragging rows to reorder them or drop them on a delete area, or swiping a row sideways to
 * uncover a menu behind its content. ItemTouchCallback is the ItemTouchHelper callback for both
 * modes. While dragging, it swaps elements of listData, watches whether the row enters
 * boundsView1's area, and reports the move when the drag ends. While swiping, onChildDraw clamps
 * the content and menu offsets to the menu width. onSwiped snaps the row open or closed and
 * records it as SwipeStatus objects in the SwipeAdapter. It then calls notifyItemChanged, so
 * onBindViewHolder reapplies the stored offsets and closes other rows through
 * SwipeViewHolder.animateReset.
 */
package com.melvivex.base.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.wt.led.R
import java.util.Collections
import adapter.BaseAdapter
import adapter.BindingViewHolder
import adapter.BindingViewHolder2
import adapter.ListItem

class SwipeAndDragRecyclerview(
    context: Context, attrs: AttributeSet?
) : RecyclerView(context, attrs, 0) {
    var swipeListener: SwipeListener? = null
    private var resetListener: OnResetListener? = null

    /**
     * Set to true by onChildDraw while a swipe is drawn and cleared by clearView when a non-drag
     * gesture ends.
     */
    private var swiping: Boolean = false
    /**
     * Selects the mode: onChildDraw, onSelectedChanged and clearView branch on it, and resetState
     * sets it back to false after a drag or a drop on the delete area.
     */
    private var dragging: Boolean = false

    fun setOnResetListener(resetListener: OnResetListener) {
        this.resetListener = resetListener
    }

    fun setSwiping(swiping: Boolean) {
        this.swiping = swiping
    }

    fun setDragging(dragging: Boolean) {
        this.dragging = dragging
    }

    /**
     * Holds the swipe state shared with ItemTouchCallback: currentStatus is the row whose menu is
     * tracked, and previousStatus is a row that must be closed on its next bind.
     */
    abstract class SwipeAdapter<T> : BaseAdapter<T>() {
        /**
         * Stays false until the first submitList, so rows bound before any list is submitted are
         * never forced closed.
         */
        var initialized: Boolean = false

        var previousStatus: SwipeStatus? = null
        var currentStatus: SwipeStatus? = null

        /**
         * Set by onSwiped when the swiped row ends up untracked; the next bind of any row animates
         * that holder closed and clears the flag.
         */
        var needsReset: Boolean = false

        /**
         * Drops both statuses, because their stored positions would no longer point to the same
         * items in a new list.
         */
        override fun submitList(list: List<ListItem<T>>?) {
            previousStatus = null
            currentStatus = null
            initialized = true
            super.submitList(list)
        }

        override fun onBindViewHolder(holder: BindingViewHolder<ListItem<T>>, position: Int) {
            // Every holder this adapter creates must be a SwipeViewHolder, or this cast throws.
            val vh = holder as SwipeViewHolder<T>

            if (needsReset) {
                vh.animateReset()
                needsReset = false
            }

            // Holders are recycled, so the tracked row's offsets are reapplied on every bind; e.g.
            // currentStatus at position 3 with content -200 and menu 0 shows row 3 open with its
            // menu visible.
            if (currentStatus != null && currentStatus!!.position == position) {
                vh.getContentView().translationX = currentStatus!!.contentTranslationX
                vh.getMenuView().translationX = currentStatus!!.menuTranslationX
                // A menu offset of 0 means the menu sits fully in view, so it is made visible in
                // case it was hidden.
                if (vh.getMenuView().translationX == 0f) {
                    vh.getMenuView().visibility = View.VISIBLE
                }

                vh.status = currentStatus!!
                // A different holder that showed this position before may now hold another item,
                // so it is closed before the status moves over to vh.
                if (currentStatus!!.holder != vh) {
                    currentStatus!!.holder.animateReset()
                }
                currentStatus!!.holder = vh

                // A row displaced by a newer open menu is closed here, unless it is the same
                // holder being bound.
                if (previousStatus != null) {
                    if (previousStatus!!.holder != vh) {
                        previousStatus!!.holder.animateReset()
                    }
                }
            }
            // This also runs when submitList has just cleared both statuses, so every rebound row
            // starts closed.
            if (previousStatus == null && currentStatus == null && initialized) {
                // No menu is tracked, so the bound item starts closed.
                vh.animateReset()
            }

            // The base binding runs after the offsets are restored.
            super.onBindViewHolder(holder, position)
        }

        /**
         * Closes both tracked rows without clearing previousStatus or currentStatus, so a later
         * bind can still apply the stored offsets.
         */
        fun resetAnimations() {
            previousStatus?.holder?.animateReset()
            currentStatus?.holder?.animateReset()
        }
    }

    interface OnResetListener {
        fun onReset()
        fun onResetCancel()
    }

    /**
     * The item layout must contain views with the ids content and menu; both getters throw if
     * either is missing.
     */
    abstract class SwipeViewHolder<T>(itemView: View) : BindingViewHolder2<T>(itemView) {
        /**
         * Starts at position 0 with zero offsets; onBindViewHolder replaces it with currentStatus
         * for the tracked row.
         */
        var status: SwipeStatus = SwipeStatus(holder = this)

        fun getContentView(): View {
            return (itemView as ViewGroup).findViewById<View>(R.id.content)!!
        }

        fun getMenuView(): View {
            return (itemView as ViewGroup).findViewById<View>(R.id.menu)!!
        }

        /**
         * Slides the content back to 0 and the menu out to an offset equal to its own width
         * (closed), each over 300 ms with accelerating speed, starting from wherever they are now.
         */
        fun animateReset() {
            // Content animation.
            val anim1 = ObjectAnimator.ofFloat(
                getContentView(),
                View.TRANSLATION_X,
                getContentView().translationX,
                0f
            )
            anim1.setDuration(300)
            anim1.setInterpolator(AccelerateInterpolator())
            anim1.start()

            // Menu animation.
            val anim2 = ObjectAnimator.ofFloat(
                getMenuView(),
                View.TRANSLATION_X,
                getMenuView().translationX,
                getMenuView().width.toFloat()
            )
            anim2.setDuration(300)
            anim2.setInterpolator(AccelerateInterpolator())
            anim2.start()

            // Finally the status.
            status.contentTranslationX = 0f
            // The status is given the closed values at once, not when the animation ends, so swipe
            // logic that reads it during the animation already sees the row as closed.
            status.menuTranslationX = getMenuView().width.toFloat()
        }
    }

    /**
     * Records one row's position, its holder and both offsets. equals compares all four fields,
     * with the holder compared by equals.
     */
    class SwipeStatus(
        var position: Int = 0,
        var holder: SwipeViewHolder<*>,
        var contentTranslationX: Float = 0f,
        var menuTranslationX: Float = 0f
    ) {

        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is SwipeStatus) return false
            if (position != o.position) return false
            if (holder != o.holder) return false
            if (contentTranslationX != o.contentTranslationX) return false
            if (menuTranslationX != o.menuTranslationX) return false
            return true
        }

        override fun hashCode(): Int {
            var result = position
            // Uses the common multiply-by-31 mix of the same four fields that equals compares, so
            // equal statuses hash alike.
            result = 31 * result + holder.hashCode()
            result = 31 * result + contentTranslationX.hashCode()
            result = 31 * result + menuTranslationX.hashCode()
            return result
        }

        override fun toString(): String {
            return "Status(position=$position, holder=$holder, contentTranslationX=$contentTranslationX, menuTranslationX=$menuTranslationX)"
        }
    }

    inner class ItemTouchCallback<T>(
        private val listData: MutableLiveData<MutableList<T>>,
        // 1: no fixed item, 2: the first item stays in place, 3: the last item stays in place
        private var ignoreType: Int = 1,
        private val boundsView1: View?,
        dragDirs: Int = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
        swipeDirs: Int = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
    ) :
        ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

        /**
         * fromPosition keeps the first position of a drag and toPosition the latest target, e.g.
         * moves 2→3 then 3→4 report (2, 4). clearView resets both.
         */
        private var fromPosition: Int = RecyclerView.NO_POSITION
        private var toPosition: Int = RecyclerView.NO_POSITION

        /**
         * Set in getAnimationDuration, which ItemTouchHelper calls when the released view starts
         * animating, so it tells onChildDraw that the finger has let go.
         */
        private var moved: Boolean = false

        /**
         * Ends a drag: leaves drag mode, tells the listener that the delete area and drag are
         * inactive, and clears moved.
         */
        fun resetState() {
            setDragging(false)
            if (swipeListener != null) {
                swipeListener!!.onDeleteZoneChanged(false)
                swipeListener!!.onDragStateChanged(false)
            }
            moved = false
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: ViewHolder,
            target: ViewHolder
        ): Boolean {
            val from = viewHolder.layoutPosition
            val to = target.layoutPosition

            // Returning true without swapping or notifying leaves the pinned first or last row
            // where it is, and no other row can take its place.
            if (ignoreType == 2) {
                if (to == 0 || from == 0) {
                    return true
                }
            } else if (ignoreType == 3) {
                if (to == adapter!!.getItemCount() - 1) {
                    return true
                }
                if (adapter!!.getItemCount() - 1 == from) {
                    return true
                }
            }

            // Adjacent swaps shift the rows in between by one; from 1 to 4 swaps (1,2), (2,3),
            // (3,4), which leaves the dragged element at index 4. listData.value must hold the
            // rows in adapter order.
            if (from < to) { // dragging down
                if (from < 0) {
                    return true
                }
                var i = from
                while (i < to) {
                    Collections.swap(listData.value, i, i + 1)
                    i++
                }
            } else { // dragging up
                if (to < 0) {
                    return true
                }
                var i = from
                while (i > to) {
                    Collections.swap(listData.value, i, i - 1)
                    i--
                }
            }

            // Only the first move of a gesture sets fromPosition; later moves only update
            // toPosition.
            if (fromPosition == RecyclerView.NO_POSITION) {
                fromPosition = from
            }
            toPosition = to

            adapter!!.notifyItemMoved(from, to)
            return true
        }

        /**
         * Runs once the swipe threshold is passed. It turns the swiped row into a new SwipeStatus,
         * updates the adapter's tracking and rebinds the affected rows.
         */
        override fun onSwiped(viewHolder: ViewHolder, direction: Int) {
            val adapter = getAdapter() as SwipeAdapter<*>
            val holder = viewHolder as SwipeViewHolder<T>

            val status: SwipeStatus = SwipeStatus(holder = holder)
            status.contentTranslationX = holder.getContentView().translationX
            status.menuTranslationX = holder.getMenuView().translationX
            status.position = holder.adapterPosition

            if (status.contentTranslationX != 0f || status.contentTranslationX != -holder.getMenuView().width.toFloat()) {
                // Snap to fully open or fully closed.
                if (status.contentTranslationX < -holder.getMenuView().width / 2f) {
                    status.contentTranslationX = -holder.getMenuView().width.toFloat()
                    status.menuTranslationX = 0f
                } else {
                    // not far enough, so close instead
                    status.contentTranslationX = 0f
                    status.menuTranslationX = holder.getMenuView().width.toFloat()
                }
            }

            // Cleared on every swipe, so only a row displaced by this swipe is closed on rebind.
            adapter.previousStatus = null

            if (status.contentTranslationX == 0f) { // Menu closed
                if (adapter.currentStatus == null) { // There is currently no open menu
                    // Everything is normal.
                } else if (adapter.currentStatus!!.contentTranslationX == 0f) { // The open menu was swiped fully closed.
                    // This means we have to remove the status.
                    adapter.currentStatus = null
                } else if (adapter.currentStatus!!.position == status.position) { // The menu of the current item was closed.
                    // The row stays tracked, but with its closed offsets.
                    adapter.currentStatus = status
                }
            } else {
                if (adapter.currentStatus == null) { // This is the first menu that's opened.
                    // So it becomes the current status of swipeAdapter to keep track of it.
                    adapter.currentStatus = status
                } else if (adapter.currentStatus!!.contentTranslationX == 0f) {
                    // We don't care. The menu has just been closed.
                    adapter.currentStatus = status // Register a new one.
                } else if (adapter.currentStatus!!.position == status.position) {
                    // User slided the menu of the same item again after we stored it as current item.
                    adapter.currentStatus = status
                } else {
                    // Another menu was opened while the current one is still open,
                    // so the current one is remembered to be reset.
                    adapter.previousStatus = adapter.currentStatus
                    // Writing down that we have now opened another menu.
                    adapter.currentStatus = status
                }
            }

            // Rebinding the displaced row lets onBindViewHolder close it, because its holder is no
            // longer the tracked one.
            if (adapter.previousStatus != null) {
                adapter.notifyItemChanged(adapter.previousStatus!!.position)
            }
            // A tracked swiped row is rebound so its snapped offsets are applied; otherwise
            // needsReset makes the next bind close it.
            if (adapter.currentStatus != null && adapter.currentStatus!!.position == status.position) {
                adapter.notifyItemChanged(adapter.currentStatus!!.position)
            } else {
                // The swiped item is reset on its next bind.
                adapter.needsReset = true
                adapter.notifyItemChanged(status.position)
            }

            if (resetListener != null) {
                resetListener!!.onReset()
            }
        }

        /**
         * Threshold as a fraction of the row: a 200 px menu on an 800 px content view gives 0.25,
         * so the swipe counts once it passes a quarter of the width.
         */
        override fun getSwipeThreshold(viewHolder: ViewHolder): Float {

            val holderView = viewHolder as SwipeViewHolder<*>

            // The threshold is the part of the content width that the menu covers.
            return holderView.getMenuView().width.toFloat() / holderView.getContentView().width
        }

        override fun onChildDraw(
            canvas: Canvas,
            recyclerView: RecyclerView,
            viewHolder: ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            // A local copy of dX, so the swipe branch can clamp it before computing offsets.
            var dX = dX
            if (dragging) {
                if (swipeListener == null) return
                swipeListener!!.onDragStateChanged(true)

                if (boundsView1 != null) {
                    // Compares the list's bottom moved by dY with boundsView1's top edge (bottom
                    // minus height); e.g. bounds bottom 1800 and height 200 give 1600, and a list
                    // bottom of 1500 with dY 150 gives 1650, which is inside the area.
                    if (recyclerView.getBottom() + dY > boundsView1.getBottom() - boundsView1.getHeight()) {
                        swipeListener!!.onDeleteZoneChanged(true) // inform listener
                        // The row is removed only after release, while ItemTouchHelper animates
                        // it; returning here skips drawing for this frame.
                        if (moved) {
                            viewHolder.itemView.visibility = INVISIBLE
                            if (listData.value != null) {
                                // a copy is set so that the observers receive a new list
                                val list = listData.value!!
                                    .toMutableList()
                                if (viewHolder.layoutPosition >= 0 && viewHolder.layoutPosition < list.size) { // only remove positions inside the list
                                    list.removeAt(viewHolder.layoutPosition)
                                }
                                // Assigning a new list lets observers of listData see a changed
                                // value.
                                listData.value = list
                            }
                            resetState()
                            return
                        }
                    } else {
                        // A hidden row is an earlier drop, so the listener is told that dragging
                        // has stopped.
                        if (viewHolder.itemView.visibility == INVISIBLE) {
                            swipeListener!!.onDragStateChanged(false)
                        }
                        swipeListener!!.onDeleteZoneChanged(false)
                    }
                }

                // The base class applies the drag translation to the row.
                super.onChildDraw(
                    canvas,
                    recyclerView,
                    viewHolder,
                    dX,
                    dY,
                    actionState,
                    isCurrentlyActive
                )
            } else { // if !dragging
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                    swiping = true
                    val holder = viewHolder as SwipeViewHolder<*>

                    // Swiping right does not move a closed item.
                    if (!(dX > 0 && holder.status.contentTranslationX == 0f)) {
                        // Limits one frame's offset to the menu width in either direction.
                        if (Math.abs(dX) > holder.getMenuView().width) {
                            // Prevent over-swiping in general
                            dX = if (dX > 0) {
                                holder.getMenuView().width.toFloat()
                            } else {
                                -holder.getMenuView().width.toFloat()
                            }
                        }

                        // Now limit the content swipe with the same logic from above
                        var contentX = holder.status.contentTranslationX + dX
                        if (Math.abs(contentX) > holder.getMenuView().width) {
                            if (contentX > 0) {
                                contentX = holder.getMenuView().width.toFloat()
                            } else {
                                contentX = -holder.getMenuView().width.toFloat()
                            }
                        }

                        // Do the same for the menu; a closed row's menu starts from its own width
                        var menuX = dX + if (holder.status.contentTranslationX == 0f) holder.getMenuView().width.toFloat() else holder.status.menuTranslationX
                        // Keeps the menu from moving left of its fully open position.
                        if (menuX < 0) {
                            menuX = 0f
                        }
                        // Any offset below the width means part of the menu is on screen, so a
                        // hidden menu is shown.
                        if (menuX < holder.getMenuView().width) {
                            if (holder.getMenuView().visibility == INVISIBLE) {
                                holder.getMenuView().visibility = VISIBLE
                            }
                        }

                        // Apply the translations.
                        holder.getContentView().translationX = contentX
                        holder.getMenuView().translationX = menuX
                    }

                    val adapter = getAdapter() as SwipeAdapter<*>
                    // The Boolean argument is not read; the call only tells the reset listener
                    // that a reset was cancelled.
                    val holderChanged: (Boolean) -> Unit = {
                        if (resetListener != null) {
                            resetListener!!.onResetCancel()
                        }
                    }

                    // Close a menu that is still open on another item.
                    if (adapter.currentStatus != null) {
                        // Positions are compared, not holders, to tell whether the user is swiping
                        // a row other than the tracked one.
                        if (holder.absoluteAdapterPosition != adapter.currentStatus!!.holder.absoluteAdapterPosition) {
                            // The user has touched another item.
                            if (adapter.currentStatus!!.holder.status.contentTranslationX != 0f) {
                                // Reset the old item
                                adapter.currentStatus!!.holder.animateReset()
                                holderChanged(true)
                            }
                        }
                    }
                }
            }
        }

        /**
         * Only matters in drag mode: the listener hears of an active drag, and any non-zero state
         * enlarges the row by 3 %.
         */
        override fun onSelectedChanged(viewHolder: ViewHolder?, actionState: Int) {
            if (dragging) {
                if (actionState == 2) {
                    swipeListener?.onDragStateChanged(true)
                }

                if (actionState != 0) {
                    viewHolder?.itemView?.scaleX = 1.03f
                    viewHolder?.itemView?.scaleY = 1.03f
                }
            }
        }

        override fun getAnimationDuration(
            recyclerView: RecyclerView,
            animationType: Int,
            animateDx: Float,
            animateDy: Float
        ): Long {
            // The base duration is kept; the override only records that the release animation has
            // begun.
            moved = true
            return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy)
        }

        /**
         * Runs when ItemTouchHelper is done with a row, after the drag or swipe gesture and its
         * animation have ended.
         */
        override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
            super.clearView(recyclerView, viewHolder)

            if (dragging) {
                // after item was dragged, we need to update the adapter + reset swipe menu
                adapter!!.notifyDataSetChanged()
                resetState()

                if (swipeListener != null) {
                    // Reports the whole drag as one move, then clears both positions so the next
                    // drag starts fresh.
                    swipeListener!!.onItemMoved(fromPosition, toPosition)
                    fromPosition = RecyclerView.NO_POSITION
                    toPosition = RecyclerView.NO_POSITION
                }

                // fix scaling after drag
                viewHolder.itemView.scaleX = 1.0f
                viewHolder.itemView.scaleY = 1.0f
            } else { // if !dragging
                // A finished swipe only clears the swiping flag; offsets and tracking were settled
                // in onSwiped.
                swiping = false
            }
        }
    }

    /**
     * Callbacks that ItemTouchCallback fires during drags: the final move, the start and end of a
     * drag, and entering or leaving the delete area.
     */
    interface SwipeListener {
        fun onItemMoved(from: Int, to: Int)
        fun onDragStateChanged(dragging: Boolean)
        fun onDeleteZoneChanged(active: Boolean)
        fun onStateChanged(state: Int)
    }
}
