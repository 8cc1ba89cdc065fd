/*
 * Shows the privacy dialog in a bare FragmentActivity and checks what each button does. show wires
 * the dialog's callbacks through PrivacyDialogInitializer with a lambda that sets agreed. The
 * tests then check that flag, the "config" preference and whether the activity finishes.
 */
package app.sheetdialog

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import privacy.PrivacyDialogInitializer
import com.wt.led.R

/** The first-run privacy dialog as SplashActivity sets it up: agree goes on, disagree finishes. */
@RunWith(RobolectricTestRunner::class)
class PrivacyDialogTest {
    private val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private var agreed = false

    private fun show() = PrivacyDialogFragment().apply {
        callbacks = PrivacyDialogParams().also(PrivacyDialogInitializer(screen) { agreed = true })
        show(screen.supportFragmentManager, "")
        // Runs the pending fragment transaction so the dialog's view exists, because requireView
        // in the tests throws while the view is still null.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun agreeRecordsTheFlagAndGoesOn() {
        val dialog = show()
        dialog.requireView().findViewById<android.view.View>(R.id.btn_done).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(agreed)
        assertTrue(screen.getSharedPreferences("config", 0).getBoolean("user_protocol_showed", false))
        assertFalse(screen.isFinishing)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun disagreeFinishesWithoutTheFlag() {
        show().requireView().findViewById<android.view.View>(R.id.btn_cancel).performClick()
        assertTrue(screen.isFinishing)
        assertFalse(agreed)
        assertFalse(screen.getSharedPreferences("config", 0).getBoolean("user_protocol_showed", false))
    }
}
