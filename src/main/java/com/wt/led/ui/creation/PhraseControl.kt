/*
 * Watches the root view's global layout passes to tell when the soft keyboard opens or closes, and
 * animates a phrase panel to match. The lifecycle hooks add the layout listener in onCreate and
 * remove it in onDestroy, so every lateinit view and the activity must be set before onCreate
 * runs. The two flags make each transition start only one animation, however many layout passes
 * follow. On show, the panel views become visible and a 100 ms animator drives
 * PhraseTranslateListener with the keyboard height. On hide, a 200 ms reversed animator drives
 * PhraseSlideListener from the panel's current offset.
 */
package com.wt.led.ui.creation

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.LifecycleOwner as c0_2
import androidx.lifecycle.DefaultLifecycleObserver as r_2
import app.creation.effect.PhraseSlideListener
import app.creation.effect.PhraseTranslateListener

class PhraseControl: ViewTreeObserver.OnGlobalLayoutListener, r_2 {
    lateinit var topView: View
    lateinit var bottomView: View
    lateinit var phrase_bg: View
    lateinit var rootView: View
    lateinit var activity: Activity
    lateinit var phraseInput: EditText
    /**
     * Both flags start false, so the first layout pass with no keyboard still runs the hide branch
     * once. isPanelVisible guards the show branch, and isPanelHidden guards both the hide branch
     * and hideKeyboard.
     */
    var isPanelVisible = false
    var isPanelHidden = false

    var onCloseCallback: (() -> Unit)? = null

    override fun onCreate(owner: c0_2) {
        rootView.viewTreeObserver?.addOnGlobalLayoutListener(this)
    }

    override fun onDestroy(owner: c0_2) {
        rootView.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }

    override fun onStart(owner: c0_2) {}


    /**
     * Returns false without asking the input method manager once the panel is already hidden.
     * Otherwise it returns whatever hideSoftInputFromWindow reports.
     */
    fun hideKeyboard(view: View): Boolean {
        if (isPanelHidden) return false
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        return imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onGlobalLayout() {
        val visibleFrame = Rect()
        bottomView.getWindowVisibleDisplayFrame(visibleFrame)
        val root = activity.window.decorView
        // Despite its name, this holds the bottom navigation-bar inset, or 0 when insets are not
        // yet available.
        val statusHeight = ViewCompat.getRootWindowInsets(root)?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom
            ?: 0
        // Pixels covered at the bottom of the window. Example: decor height 2400 and visible frame
        // bottom 1500 give 900, and with a 120 px navigation bar 900 > 220, so the keyboard counts
        // as shown.
        val visibleBottom = activity.window.decorView.height - visibleFrame.bottom

        // The keyboard counts as shown once the covered area exceeds the navigation bar by more than 100px
        if (visibleBottom > statusHeight + 100) {
            if (!isPanelVisible) {
                isPanelVisible = true
                isPanelHidden = false

                val visibleFrame2 = Rect()
                bottomView.getWindowVisibleDisplayFrame(visibleFrame2)

                val statusHeight2 = ViewCompat.getRootWindowInsets(activity.window.decorView)?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom
                    ?: 0
                // This height leaves out the navigation bar. With the numbers above it is 2400 -
                // 1500 - 120 = 780, and that value is passed to the translate listener.
                val visibleBottom2 = activity.window.decorView.height - visibleFrame2.bottom - statusHeight2
                val currHeight = activity.window.decorView.height

                topView.visibility = View.VISIBLE
                phrase_bg.visibility = View.VISIBLE


                val slideAnim = ValueAnimator.ofFloat(0f, 1f).apply {
                    addUpdateListener(PhraseTranslateListener(this@PhraseControl, visibleBottom2))
                    duration = 100
                }
                slideAnim.start()
            }
        } else if (!isPanelHidden) {
            isPanelHidden = true
            isPanelVisible = false

            // The current offset is captured so the hide animation starts from wherever the show
            // animation left the panel.
            val currTrans = topView.translationY

            val anim = ValueAnimator.ofFloat(1f, 0f).apply {
                addUpdateListener(PhraseSlideListener(this@PhraseControl, currTrans))
                duration = 200
            }
            anim.start()
        }
    }

}
