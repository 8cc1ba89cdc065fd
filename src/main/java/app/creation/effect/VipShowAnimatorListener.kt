/*
 * Makes the VIP layout and its background VISIBLE as soon as the animation starts, so the
 * animation plays on views that are showing. Nothing in this listener hides them again, even on
 * cancel or end.
 */
package app.creation.effect

import android.animation.Animator
import android.view.View
import com.wt.led.ui.creation.CreationFragment

// 动画开始时显示 VIP 布局及其背景
class VipShowAnimatorListener(
    private val fragment: CreationFragment
) : Animator.AnimatorListener {
    override fun onAnimationCancel(animator: Animator) = Unit
    override fun onAnimationEnd(animator: Animator) = Unit
    override fun onAnimationRepeat(animator: Animator) = Unit

    override fun onAnimationStart(animator: Animator) {
        fragment.binding.layoutVip.visibility = View.VISIBLE
        fragment.binding.vLayoutVipBg.visibility = View.VISIBLE
    }
}
