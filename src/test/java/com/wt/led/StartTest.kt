package com.wt.led

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.sheetdialog.PrivacyDialogFragment
import com.wt.led.ui.MainActivity
import com.wt.led.ui.SplashActivity
import com.wt.led.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The program's start as a user meets it: App, SplashActivity (privacy dialog on the first run),
 * MainActivity showing MainFragment. Each screen passed is saved as a PNG under target/screenshots.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    private val app get() = RuntimeEnvironment.getApplication() as App

    private fun idle() = ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)

    /** The remote parameters load off the main thread; the splash goes on once the app is ready. */
    private fun launchSplash(): SplashActivity {
        val deadline = System.currentTimeMillis() + 20_000
        while (!app.isReady && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertTrue(app.isReady)
        return Robolectric.buildActivity(SplashActivity::class.java, Intent(app, SplashActivity::class.java)).setup().get().also { idle() }
    }

    private fun shot(activity: Activity, name: String) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screenshots").apply { mkdirs() }.resolve("$name.png").outputStream().use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }

    private fun privacyDialog(splash: FragmentActivity) =
        splash.supportFragmentManager.fragments.filterIsInstance<PrivacyDialogFragment>().firstOrNull()

    /** Follows the splash to the activity it starts and shows it. */
    private fun main(splash: Activity): MainActivity {
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle()
        return main
    }

    private fun assertShowsMainFragment(main: MainActivity) {
        val host = main.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        assertEquals(R.id.mainFragment, host.navController.currentDestination!!.id)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is MainFragment)
    }

    @Test
    fun firstStartAcceptsThePrivacyDialogAndReachesMain() {
        val splash = launchSplash()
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
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aSecondStartSkipsTheDialog() {
        app.getSharedPreferences("config", 0).edit().putBoolean("user_protocol_showed", true).commit()
        val splash = launchSplash()
        assertNull(privacyDialog(splash))
        assertShowsMainFragment(main(splash))
    }
}
