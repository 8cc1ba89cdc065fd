/*
 * Shows a short centred text message as a view added to a ConstraintLayout, with one TipToast
 * reused across show calls. show clamps the duration, moves the view into the given root,
 * constrains it to all four parent edges and restarts a ValueAnimator whose updates go to
 * TipAnimatorListener. Detaching the view cancels and drops the animator and clears the shared
 * instance, so the next show rebuilds that state.
 */
package ui.toast

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.wt.led.R
import util.dpf

class TipToast @JvmOverloads constructor(context: Context, set: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayoutCompat(context, null, defStyle) {
    var animator: ValueAnimator? = null

    var textView: AppCompatTextView = run {
        val view = AppCompatTextView(context, null)
        view.layoutParams = LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // 15dp of horizontal padding rounded to pixels, e.g. density 2.0 gives 30.5 and then 30.
        view.setPadding(
            (15 * context.resources.displayMetrics.density + 0.5f).toInt(), 0,
            (15 * context.resources.displayMetrics.density + 0.5f).toInt(), 0
        )
        view.setTextColor(Color.parseColor("#FFFFFFFF"))
        view.textSize = 14f

        view
    }

    /**
     * 5dp in pixels kept as a float, e.g. 15.5 at density 3.0.
     */
    var offsetPx = 5 * context.resources.displayMetrics.density + 0.5f

    var durationMs = 3000L

    var stepMs = 20L

    var resetMs = 100L

    companion object {
        private var instance: TipToast? = null

        fun show(
            message: String,
            rootView: ConstraintLayout,
            durationMs: Long = 3000,
            rotation: Float = 0f
        ): TipToast {
            // One instance is shared across calls while it stays attached, and keeps the context
            // of the rootView it was built for.
            instance = instance ?:
            TipToast(rootView.context, null).apply {
                addView(textView)
                id = View.generateViewId()
                layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    rootView.context.dpf(52).toInt()
                )
                setBackgroundResource(R.drawable.bg_corners_radius_12_black_80)
                gravity = Gravity.CENTER
            }
            instance!!.apply toast@{
                this.rotation = rotation
                textView.text = message
                // Clamped to 1500..3000 ms: 5000 becomes 3000, 1000 becomes 1500, 2000 stays.
                this.durationMs = if (durationMs > 3000) 3000 else if(durationMs < 1500) 1500 else durationMs
                alpha = 0f

                // Removing the view from an attached parent detaches it, and onDetachedFromWindow
                // then nulls animator and instance, which is why instance is set again below and
                // the animator is rebuilt with the new duration.
                if (parent != null) (parent as ViewGroup).removeView(this)

                rootView.addView(this)
                instance = this

                val constraintSet = ConstraintSet()
                constraintSet.clone(rootView)
                constraintSet.connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                constraintSet.connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                constraintSet.connect(id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                constraintSet.connect(id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                constraintSet.applyTo(rootView)

                if (animator == null) {
                    // The animated value runs from 0 to the clamped duration in ms, eased by the
                    // interpolator.
                    animator = ValueAnimator.ofFloat(0f, this.durationMs.toFloat()).apply {
                        duration = this@toast.durationMs
                        interpolator = AccelerateDecelerateInterpolator()
                        addUpdateListener(TipAnimatorListener(this@toast))
                    }
                }
                animator?.apply {
                    // Cancelling first makes a reused animator start again from 0.
                    cancel()
                    start()
                }
            }

            return instance!!
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
        animator?.removeAllUpdateListeners()
        animator = null
        // Clears the shared instance only while it still points at this view.
        if (instance === this) instance = null
    }
}
