/*
 * A switch that reports each checked change together with whether it happened during a touch, so
 * callers can tell user toggles from changes set in code.
 */
package com.melvivex.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.wt.led.R
import androidx.appcompat.widget.SwitchCompat

class UserSwitch(context: Context, attrs: AttributeSet?) : SwitchCompat(context, attrs, R.attr.switchStyle) {
    private var touched = false
    private var onCheckChangedListener:((Boolean,Boolean)->Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Reports (isChecked, touched), then clears the flag so a later change made in code
        // reports false.
        setOnCheckedChangeListener { _, isChecked ->  onCheckChangedListener?.invoke(isChecked,touched)
            touched = false
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        touched = true
        val handled = super.onTouchEvent(event)
        val action = event?.actionMasked
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // The reset is posted instead of run now, so a change that the release triggers later
            // in the same message queue still counts as touched.
            post { touched = false }
        }
        return handled
    }

    fun getOnCheckChanged() = onCheckChangedListener

    fun setOnCheckChanged(listener: ((Boolean, Boolean) -> Unit)?) {
        onCheckChangedListener = listener
    }
}
