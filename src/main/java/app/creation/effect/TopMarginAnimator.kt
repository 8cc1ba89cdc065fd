/*
 * Animates contentLayout's top margin from -h at value 0 to 0 at value 1, truncated toward zero;
 * for example, h = 400 at value 0.25 gives -300.
 */
package app.creation.effect

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import com.wt.led.ui.creation.CreationFragment

/**
 * 顶部边距动画回调。
 */
class TopMarginAnimator(
    private val fragment: CreationFragment,
    private val h: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(it: ValueAnimator) {
        // contentLayout must sit in a ConstraintLayout, or this cast throws.
        val lp = fragment.binding.contentLayout.layoutParams as ConstraintLayout.LayoutParams
        val value = it.animatedValue as Float
        lp.topMargin = ((1 - value) * -h).toInt()
        // Assigning the params back makes the view request a layout, so the new margin takes
        // effect on this frame.
        fragment.binding.contentLayout.layoutParams = lp
    }
}
