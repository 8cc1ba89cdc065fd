/*
 * Walks through the real start with AppStart. The splash shows the privacy dialog while the
 * "config" flag user_protocol_showed is unset. Agreeing stores the flag and hands over to
 * MainActivity, declining finishes the splash without starting anything, and a preset flag skips
 * the dialog. Robolectric gives each test a fresh application, so the first two tests see a first
 * run. The native graphics mode lets shot draw real pixels.
 */
package com.wt.led

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.sheetdialog.PrivacyDialogFragment
import com.wt.led.ui.MainActivity
import com.wt.led.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The program's start as a user meets it: App, SplashActivity (privacy dialog on the first run),
 * MainActivity showing MainFragment. Each screen passed is saved as a PNG under target/screenshots.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    private val app get() = AppStart.app

    private fun idle() = AppStart.idle()

    private fun launchSplash() = AppStart.splash()

    private fun shot(activity: Activity, name: String) = AppStart.shot(activity, name)

    private fun privacyDialog(splash: FragmentActivity) =
        splash.supportFragmentManager.fragments.filterIsInstance<PrivacyDialogFragment>().firstOrNull()

    private fun main(splash: Activity) = AppStart.mainAfter(splash)

    private fun assertShowsMainFragment(main: MainActivity) {
        assertEquals(R.id.mainFragment, AppStart.navController(main).currentDestination!!.id)
        assertTrue(AppStart.current<androidx.fragment.app.Fragment>(main) is MainFragment)
    }

    @Test
    fun firstStartAcceptsThePrivacyDialogAndReachesMain() {
        val splash = launchSplash()
        // The dialog must be there as soon as the splash starts, because this first run has no
        // flag yet.
        val dialog = privacyDialog(splash)!!
        shot(splash, "1-splash-privacy")
        dialog.requireView().findViewById<View>(R.id.btn_done).performClick()
        idle()
        assertTrue(app.getSharedPreferences("config", 0).getBoolean("user_protocol_showed", false))
        val main = main(splash)
        shot(main, "2-main")
        assertShowsMainFragment(main)
    }

    @Test
    fun decliningThePrivacyDialogFinishesTheApp() {
        val splash = launchSplash()
        privacyDialog(splash)!!.requireView().findViewById<View>(R.id.btn_cancel).performClick()
        idle()
        assertTrue(splash.isFinishing)
        // A null nextStartedActivity means the splash started no activity at all, MainActivity
        // included.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aSecondStartSkipsTheDialog() {
        app.getSharedPreferences("config", 0).edit().putBoolean("user_protocol_showed", true).commit()
        val splash = launchSplash()
        // With the flag already set, the splash adds no privacy dialog and goes straight on to
        // MainActivity.
        assertNull(privacyDialog(splash))
        assertShowsMainFragment(main(splash))
    }
}
