package ui.toast

import android.animation.ValueAnimator
import android.view.ViewGroup

/**
 * Drives a [TipToast] by its animator's value, which runs from 0 to durationMs: the toast fades in
 * and rises by offsetPx over the first resetMs, stays, fades out over the last resetMs and then
 * leaves its parent.
 */
class TipAnimatorListener(private val toast: TipToast) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val elapsed = animation.animatedValue as Float
        val end = toast.durationMs.toFloat()
        val fade = toast.resetMs.toFloat()
        val alpha = when {
            // Example: durationMs 2000, resetMs 300: alpha rises to 1 by 300, stays 1 until 1700,
            // reaches 0 at 2000; coerceAtLeast keeps it from going negative.
            elapsed < fade -> elapsed / fade
            elapsed > end - fade -> ((end - elapsed) / fade).coerceAtLeast(0f)
            else -> 1f
        }
        toast.alpha = alpha
        // Offset is full when hidden and 0 when fully shown.
        toast.translationY = toast.offsetPx * (1 - alpha)
        // Removed after this callback, so the animator is not cleared while it calls listeners.
        if (elapsed >= end) toast.post { (toast.parent as? ViewGroup)?.removeView(toast) }
    }
}
