/*
 * Drives TipToast.show under Robolectric on a ConstraintLayout that is the activity's content
 * view. The returned toast must sit in that root and show the given text, be fully opaque when its
 * animator is sought to 1000 ms, and be transparent and detached from the root once the animator
 * has ended and the main looper has run its queued tasks.
 */
package ui.toast

import android.app.Activity
import android.os.Looper
import androidx.constraintlayout.widget.ConstraintLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TipToastTest {
    @Test
    fun showFadesTheMessageInOverTheRootThenTakesItAway() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = ConstraintLayout(activity)
        activity.setContentView(root)

        val toast = TipToast.show("Saved", root, 2000L)
        assertSame(root, toast.parent)
        assertEquals("Saved", toast.textView.text.toString())

        val animator = toast.animator!!
        // Setting the play time seeks the animator at once, so alpha can be read at that point
        // without waiting.
        animator.currentPlayTime = 1000
        assertEquals(1f, toast.alpha, 0.01f)

        animator.end()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0f, toast.alpha, 0.01f)
        assertNull(toast.parent)
    }
}
