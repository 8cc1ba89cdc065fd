/*
 * Leaves the VIP layout and its background visible while the animation runs and sets both to GONE
 * only when it ends. A cancel hides them too, because Animator calls onAnimationEnd after
 * onAnimationCancel.
 */
package app.creation.effect

import android.animation.Animator
import android.view.View
import com.wt.led.ui.creation.CreationFragment

// 动画结束后隐藏 VIP 布局及其背景
class VipHideAnimatorListener(
    private val fragment: CreationFragment
) : Animator.AnimatorListener {
    override fun onAnimationCancel(animator: Animator) = Unit
    override fun onAnimationRepeat(animator: Animator) = Unit
    override fun onAnimationStart(animator: Animator) = Unit

    override fun onAnimationEnd(animator: Animator) {
        fragment.binding.layoutVip.visibility = View.GONE
        fragment.binding.vLayoutVipBg.visibility = View.GONE
    }
}
