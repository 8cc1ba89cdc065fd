/*
 * Tests the rating dialogs in a ComponentActivity2. Each dialog is a CustomAlertDialogFragment
 * added to the activity's fragment manager. tapInDialog idles the main looper before finding the
 * single such fragment, and again after the click, so the results and any started activities are
 * visible.
 */
package app.rating

import android.content.Intent
import android.os.Looper
import android.view.View
import app.sheetdialog.CustomAlertDialogFragment
import app.ui.ComponentActivity2
import com.melvivex.base.feedback.FeedBackActivity
import com.wt.led.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import play.Source

@RunWith(RobolectricTestRunner::class)
class CommentDialogsTest {
    private val activity = Robolectric.buildActivity(ComponentActivity2::class.java).setup().get()

    private fun tapInDialog(id: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<CustomAlertDialogFragment>().single()
        dialog.requireView().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun leavingPlayFirstAsksLikeOrDislikeDislikeOpensFeedbackAndLikeTheStorePage() {
        // Shows the first dialog after leaving play, with its dislike choice on btn_done2.
        CommentDialogs.requestReview(activity, Source, "main", false, 0, 2f, 2f, "playReturned", 2, 2)
        shadowOf(Looper.getMainLooper()).idle()
        val buttons = activity.supportFragmentManager.fragments.filterIsInstance<CustomAlertDialogFragment>().single().requireView()
        assertEquals(activity.getString(R.string.comment1_dislike), buttons.findViewById<android.widget.TextView>(R.id.btn_done2).text.toString())
        tapInDialog(R.id.btn_done2)
        assertEquals(FeedBackActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // Choosing dislike also sets this appComment flag.
        assertTrue(activity.getSharedPreferences("appComment", 0).getBoolean("alreadyShowSystemCommentScoreDialog", false))

        CommentDialogs.showCommentDialog(activity, ShowType.CustomDialog1)
        tapInDialog(R.id.btn_done)
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // Liking opens the store page through a market URI built from this package's name.
        assertEquals("market://details?id=${activity.packageName}", store.dataString)
    }
}
