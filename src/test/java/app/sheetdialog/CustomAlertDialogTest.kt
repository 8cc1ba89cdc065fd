/*
 * Tests CustomAlertDialogFragment in a plain FragmentActivity. show adds the dialog and idles the
 * main looper so its view exists. tap clicks a child view and idles again so the result callback
 * and the dismissal have run. Each result is collected in results, in order.
 */
package app.sheetdialog

import action.ActionType
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.wt.led.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CustomAlertDialogTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val results = mutableListOf<ActionType>()

    private fun show(dialog: CustomAlertDialogFragment): View {
        dialog.show(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        return dialog.requireView()
    }

    private fun tap(view: View, id: Int) {
        view.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aliasFormsFillTheTextsAndTheConfirmButtonReportsDone1() {
        // factory.create takes a named title and string ids, and this layout supplies tv_title,
        // btn_cancel and btn_done.
        val dialog = CustomAlertDialogFragment.factory.create(
            layoutId = R.layout.dialog_custom_alert_title_two, title = "Delete?",
            cancelTextId = R.string.give_up, confirmTextId = R.string.free_trial, onResult = { results += it })
        val view = show(dialog)
        assertEquals("Delete?", view.findViewById<TextView>(R.id.tv_title).text.toString())
        // These English texts come from the default resources Robolectric loads.
        assertEquals("Give up", view.findViewById<TextView>(R.id.btn_cancel).text.toString())
        assertEquals("Free trial", view.findViewById<TextView>(R.id.btn_done).text.toString())
        tap(view, R.id.btn_done)
        assertEquals(listOf(ActionType.DONE1), results)
        // Confirming also removes the dialog from its fragment manager.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun cancelReportsDone3AndTheBackgroundReportsDismiss() {
        tap(show(CustomAlertDialogFragment.newInstance(R.layout.dialog_subscribe_title_two) { results += it }), R.id.btn_cancel)
        // A click on full_bg reports DISMISS, distinct from the DONE3 of the cancel button.
        tap(show(CustomAlertDialogFragment.newInstance(R.layout.dialog_subscribe_title_two) { results += it }), R.id.full_bg)
        assertEquals(listOf(ActionType.DONE3, ActionType.DISMISS), results)
    }
}
