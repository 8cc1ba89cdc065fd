/*
 * Uses the same margin formula as TopMarginAnimator, (1 - value) × -h for contentLayout's top
 * margin; for example, h = 250 at value 0.5 gives -125, and value 1 gives 0.
 */
package app.creation.effect

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import com.wt.led.ui.creation.CreationFragment

/**
 * 顶部边距动画回调。
 */
class TopMarginAnimator2(
    private val fragment: CreationFragment,
    private val h: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(it: ValueAnimator) {
        // contentLayout must sit in a ConstraintLayout, or this cast throws.
        val lp = fragment.binding.contentLayout.layoutParams as ConstraintLayout.LayoutParams
        val value = it.animatedValue as Float
        lp.topMargin = ((1 - value) * -h).toInt()
        // Reassigning layoutParams is what makes the view lay itself out again with the changed
        // margin.
        fragment.binding.contentLayout.layoutParams = lp
    }
}
