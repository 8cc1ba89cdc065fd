package home

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.wt.led.ui.main.MainFragment

/** The create button's press feedback: shrinks while pressed; the click is left to its click listener. */
class TemplateTouchListener(private val fragment: MainFragment) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val scale = if (event.action == MotionEvent.ACTION_DOWN) 0.9f else 1f
        // MOVE is skipped so the animation doesn't restart on every move; UP and CANCEL restore
        // scale 1.
        if (event.action != MotionEvent.ACTION_MOVE) v.animate().scaleX(scale).scaleY(scale).setDuration(100).start()
        // Returning false leaves the event to the view, so its click still fires.
        return false
    }
}
