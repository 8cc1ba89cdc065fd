/*
 * Animator listener that acts only while PhraseControl.isPanelVisible is false. The frame where
 * the value reaches exactly 0 also finishes closing: it hides the background, clears focus and
 * runs onCloseCallback, if one is set.
 */
package app.creation.effect

import android.animation.ValueAnimator
import android.view.View
import com.wt.led.ui.creation.PhraseControl

/**
 * 顶部视图平移动画回调；动画到 0 时隐藏视图并清除输入焦点。
 */
class PhraseSlideListener(
    private val phraseControl: PhraseControl,
    private val h: Float
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(it: ValueAnimator) {
        if (!phraseControl.isPanelVisible) {
            val value = it.animatedValue as Float
            // h - h × (1 - value) equals h × value; for example, h = 200 and value 0.25 give 50,
            // so the translation shrinks to 0 along with the value.
            val bottomMargin = h - h * (1 - value)
            phraseControl.topView.translationY = bottomMargin
            // The comparison is exact, so the closing steps run only if the animator lands on
            // exactly 0f.
            if (value == 0f) {
                // 移动结束后，隐藏顶部视图和背景并清除焦点
                phraseControl.topView.visibility = View.GONE
                phraseControl.phrase_bg.visibility = View.GONE
                phraseControl.phraseInput.clearFocus()
                phraseControl.onCloseCallback?.invoke()
            }
        }
    }
}
