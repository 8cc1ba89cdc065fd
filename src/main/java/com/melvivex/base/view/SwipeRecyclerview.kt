/*
 * A RecyclerView whose rows can be swiped left to reveal a menu behind their content, snapping
 * either open or shut. An ItemTouchHelper callback moves the content and menu views during a drag.
 * On release it snaps the row and records the result as a Status in the adapter. The adapter keeps
 * the open row as currentStatus and an earlier open row as previousStatus, and binding restores or
 * closes holders from these so rows stay right after recycling. A closed menu sits shifted right
 * by its own width; an open menu sits at zero, with the content shifted left by that width.
 */
package com.melvivex.base.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.melvivex.base.view.SwipeRecyclerview.Status
import com.wt.led.R
import adapter.BaseAdapter
import adapter.BindingViewHolder
import adapter.BindingViewHolder2
import adapter.ListItem
import kotlin.math.abs
import widget.SwipeItemTouchListener
import widget.SwipeScrollListener

class SwipeRecyclerview(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {
    /**
     * Told when a drag closes another row's open menu and after each completed swipe; while null,
     * nobody is told.
     */
    private var onResetListener: OnResetListener? = null

    init {
        ItemTouchHelper(SwipeCallback()).attachToRecyclerView(this)

        addOnScrollListener(SwipeScrollListener(this))
        addOnItemTouchListener(SwipeItemTouchListener(this))
    }

    fun setOnResetListener(resetListener: OnResetListener) {
        onResetListener = resetListener
    }

    /**
     * By default only left and right swipes are allowed; drag reordering is off, and onMove
     * refuses every move anyway.
     */
    inner class SwipeCallback(dragDirs: Int = 0, swipeDirs: Int = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) :
        ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            return false
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
        }

        /**
         * A swipe counts once it passes the menu's share of the row: a 200px menu on 800px content
         * gives a threshold of 0.25. The cast fails if the holders are not SwipeViewHolder.
         */
        override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
            val holder = viewHolder as SwipeViewHolder<*>
            return holder.menuView.width.toFloat() * 1f / holder.contentView.width
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            val adapter = adapter as SwipeAdapter<*>
            val holder = viewHolder as SwipeViewHolder<*>
            val status = Status(0, holder)
            val menuWidth = holder.menuView.width.toFloat()
            status.contentTranslationX = holder.contentView.translationX
            status.menuTranslationX = holder.menuView.translationX
            status.position = holder.adapterPosition

            // snap the content to fully open or fully closed
            if (status.contentTranslationX != 0f || status.contentTranslationX != -menuWidth) {
                // With a 200px menu, content at -120 is past -100, so it snaps open at -200 with
                // the menu at 0. Content at -80 snaps closed at 0, with the menu back at 200.
                if (status.contentTranslationX < -menuWidth / 2) { //half the width of menu->open
                    status.contentTranslationX = -menuWidth
                    status.menuTranslationX = 0f

                } else {
                    status.contentTranslationX = 0f
                    status.menuTranslationX = menuWidth
                }
            }

            // Cleared here and set again only when a different row was open, so it names the
            // single row that must be rebound and closed.
            adapter.previousStatus = null
            // On a closing swipe, a stored closed state is forgotten. An open state is replaced
            // only if it belongs to this same row, so another row's open state is kept.
            if (status.contentTranslationX == 0f) {
                if (adapter.currentStatus == null) {

                } else if (adapter.currentStatus!!.contentTranslationX == 0f) {
                    adapter.currentStatus = null
                } else {
                    //the menu should  be closed
                    if (adapter.currentStatus!!.position == status.position) {
                        adapter.currentStatus = status
                    }
                }
            } else {
                // On an opening swipe this row becomes current, and any other row that was open
                // moves to previousStatus.
                if (adapter.currentStatus == null) {
                    adapter.currentStatus = status
                } else if (adapter.currentStatus!!.contentTranslationX == 0f) {
                    adapter.currentStatus = status
                } else { //menu is opened
                    if (adapter.currentStatus!!.position != status.position) {
                        //not the same row
                        adapter.previousStatus = adapter.currentStatus
                    }
                    adapter.currentStatus = status
                }
            }
            // Rebinding the previous row lets onBindViewHolder close its holder.
            adapter.previousStatus?.let { adapter.notifyItemChanged(it.position) }
            // If this row is current, rebinding applies its snapped offsets; otherwise needReset
            // makes the next bind close the holder it receives.
            if (adapter.currentStatus?.position == status.position) {
                adapter.notifyItemChanged(adapter.currentStatus!!.position)
            } else {
                adapter.needReset = true
                adapter.notifyItemChanged(status.position)
            }
            onResetListener?.onSwipeCompleted()
        }

        override fun onChildDraw(
            canvas: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            // super is never called, so ItemTouchHelper's default translation of the whole item
            // view is not applied; only content and menu move.
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                val holder = viewHolder as SwipeViewHolder<*>
                var translationX = dX
                // A rightward drag on a closed row moves nothing.
                if (holder.status.contentTranslationX == 0f && translationX > 0) {
                } else {
                    if (abs(translationX) > holder.menuView.width) {//up limit
                        translationX = if (translationX > 0) holder.menuView.width.toFloat() else -holder.menuView.width.toFloat()
                    }

                    // dX is measured from where the swipe began, so it is added to the stored
                    // offset. Example with a 200px menu, a closed row and dX -150: content goes to
                    // -150 and the menu to 200-150 = 50, which makes it visible.
                    var cT = holder.status.contentTranslationX + translationX
                    if (abs(cT) > holder.menuView.width) { //up limit
                        cT = if (cT > 0) holder.menuView.width.toFloat() else -holder.menuView.width.toFloat()
                    }

                    var mT = translationX + if (holder.status.contentTranslationX == 0f) holder.menuView.width.toFloat() else holder.status.menuTranslationX
                    // The menu never slides left past its fully open position.
                    if (mT < 0)
                        mT = 0f

                    if (mT < holder.menuView.width && holder.menuView.visibility == View.INVISIBLE) {
                        holder.menuView.visibility = View.VISIBLE
                    }
                    holder.contentView.translationX = cT
                    holder.menuView.translationX = mT
                }
                val adapter = adapter as SwipeAdapter<*>
                // Dragging any row closes a different row whose menu was left open, comparing the
                // current positions of both holders.
                adapter.currentStatus?.apply {
                    if (holder.adapterPosition != adapter.currentStatus!!.holder.adapterPosition) {
                        if (adapter.currentStatus!!.holder.status.contentTranslationX != 0f) {
                            adapter.currentStatus!!.holder.close()
                            onResetListener?.onMenuClosed()
                        }
                    }
                }
            }
        }

    }

    /**
     * Holds the swipe state shared with SwipeCallback, which writes it and calls
     * notifyItemChanged; binding then reads it.
     */
    abstract class SwipeAdapter<T> : BaseAdapter<T>() {
        var previousStatus: Status? = null
        var currentStatus: Status? = null
        var needReset = false

        override fun onBindViewHolder(holder: BindingViewHolder<ListItem<T>>, position: Int) {
            holder as SwipeViewHolder<*>

            // needReset is used up by the first bind after it is set, which is expected to be the
            // row notified together with it.
            if (needReset) {
                holder.close()
                needReset = false
            }

            // The bound holder takes over the current state: its offsets are applied and its menu
            // is shown if fully open. A different holder that held the state before is closed, and
            // so is the holder of previousStatus.
            currentStatus?.apply {
                if (this.position == position) {
                    holder.contentView.translationX = this.contentTranslationX
                    holder.menuView.translationX = this.menuTranslationX
                    if (holder.menuView.translationX == 0f) {
                        holder.menuView.visibility = View.VISIBLE
                    }
                    holder.status = this
                    if (this.holder != holder) {
                        this.holder.close()
                    }
                    this.holder = holder
                    previousStatus?.apply {
                        if (this.holder != holder) {
                            this.holder.close()
                        }
                    }
                }
            }
            if (previousStatus == null)
                currentStatus

            super.onBindViewHolder(holder, position)
        }

    }

    /**
     * Item layouts need views with the ids content and menu; both are looked up on every access
     * and throw if absent.
     */
    abstract class SwipeViewHolder<T>(view: View) : BindingViewHolder2<T>(view) {
        val contentView: View
            get() {
                return (itemView as ViewGroup).findViewById<View>(R.id.content)!!
            }

        val menuView: View
            get() {
                return (itemView as ViewGroup).findViewById<View>(R.id.menu)!!
            }

        var status = Status(0, this)

        /**
         * Animates both views to their closed offsets over 300ms but writes the closed state at
         * once, so anything reading status sees the row closed while the animation is still
         * running.
         */
        fun close() {
            ObjectAnimator
                .ofFloat(
                    contentView,
                    View.TRANSLATION_X,
                    contentView.translationX,
                    0f
                )
                .apply {
                    duration = 300
                    interpolator = AccelerateInterpolator()
                    start()
                }
            ObjectAnimator
                .ofFloat(
                    menuView,
                    View.TRANSLATION_X,
                    menuView.translationX,
                    menuView.width.toFloat()
                )
                .apply {
                    duration = 300
                    interpolator = AccelerateInterpolator()
                    start()
                }
            status.contentTranslationX = 0f
            status.menuTranslationX = menuView.width.toFloat()
        }


    }

    /**
     * position is the adapter position and holder the view holder last bound to it; the two
     * offsets are translationX values for content and menu.
     */
    data class Status(var position: Int = 0, var holder: SwipeViewHolder<*>, var contentTranslationX: Float = 0f, var menuTranslationX: Float = 0f)

    interface OnResetListener {
        fun onMenuClosed()
        fun onSwipeCompleted()
    }
}
