/*
 * Moves the top view up by h times the animated value, except while isPanelHidden is true; for
 * example, h = 300 at value 0.5 gives a translationY of -150.
 */
package app.creation.effect

import android.animation.ValueAnimator
import com.wt.led.ui.creation.PhraseControl

/**
 * 顶部视图平移动画回调。
 */
class PhraseTranslateListener(
    private val phraseControl: PhraseControl,
    private val h: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(it: ValueAnimator) {
        if (!phraseControl.isPanelHidden) {
            val topMargin = -h * (it.animatedValue as Float)
            phraseControl.topView.translationY = topMargin
        }
    }
}
