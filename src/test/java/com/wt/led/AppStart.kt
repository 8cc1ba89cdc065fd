package com.wt.led

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.wt.led.ui.MainActivity
import com.wt.led.ui.SplashActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** The program's start as the screen tests need it: App ready, then SplashActivity, then MainActivity. */
object AppStart {
    val app get() = RuntimeEnvironment.getApplication() as App

    /**
     * Runs the main-looper tasks due within the next 2 s of looper time.
     */
    fun idle() = ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)

    /** Idles the main looper until [done] holds (background work posts to it), at most 20 s. */
    fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        // Fails the test if the deadline passed first.
        assertTrue(done())
    }

    /** The remote parameters load off the main thread; the splash starts once they are read. */
    fun splash(): SplashActivity {
        // Waiting before building the splash means it starts with the loaded parameters.
        waitFor { app.parametersReady }
        return Robolectric.buildActivity(SplashActivity::class.java, Intent(app, SplashActivity::class.java)).setup().get().also { idle() }
    }

    /** Follows the splash to the activity it starts and shows it. */
    fun mainAfter(splash: Activity): MainActivity {
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val next = shadowOf(app).nextStartedActivity
        // The splash must start MainActivity and finish itself.
        assertTrue(next.component!!.className == MainActivity::class.java.name && splash.isFinishing)
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get().also { idle() }
    }

    /** A later start (privacy already accepted) up to MainActivity showing MainFragment. */
    fun main(): MainActivity {
        // commit writes synchronously, so the flag is set before the splash reads it.
        app.getSharedPreferences("config", 0).edit().putBoolean("user_protocol_showed", true).commit()
        return mainAfter(splash())
    }

    fun navController(main: MainActivity): NavController =
        (main.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment).navController

    /** The fragment the navigation host shows now. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> current(main: MainActivity): T =
        (main.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment).childFragmentManager.primaryNavigationFragment as T

    /**
     * Taps [view] as a finger would: a down/up pair sent to its window's decor view at the view's centre (moved,
     * scaled and turned as its parents draw it), so whatever lies on top there gets the tap. With [dx] the finger
     * moves that far sideways, in steps of 16 ms that the window draws (as frames would), before it is lifted: a swipe.
     */
    fun touch(view: View, dx: Float = 0f) {
        // Starts at the view's centre, in the view's own coordinates.
        val at = floatArrayOf(view.width / 2f, view.height / 2f)
        var v: View? = view
        while (v != null) {
            // Applies the view's own transform before adding its offset in the parent.
            if (!v.matrix.isIdentity) v.matrix.mapPoints(at)
            at[0] += v.left; at[1] += v.top
            // A parent's scroll shifts its children back: left 10 under scrollX 4 gives 6. The
            // loop stops at the root, whose parent is not a View.
            v = (v.parent as? View)?.also { at[0] -= it.scrollX; at[1] -= it.scrollY }
        }
        val decor = view.rootView
        val down = SystemClock.uptimeMillis()
        // A tap is DOWN then UP; a swipe adds 10 MOVEs in between.
        val steps = if (dx == 0f) 0 else 10
        // The minimum of 1 px keeps createBitmap from getting a zero size before layout.
        val frame = if (steps == 0) null else Canvas(Bitmap.createBitmap(maxOf(decor.width, 1), maxOf(decor.height, 1), Bitmap.Config.ARGB_8888))
        for (step in 0..steps + 1) {
            val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; steps + 1 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            if (step > 0 && steps > 0) SystemClock.sleep(16)
            // Step k of 10 moves dx·k/10, and the UP stays at the full dx. With dx 200 that is 20,
            // 40 … 200, then UP at 200. For a tap the divisor stays 1 and x stays at the centre.
            val x = at[0] - decor.left + dx * minOf(step, steps) / maxOf(steps, 1)
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, at[1] - decor.top, 0)
            decor.dispatchTouchEvent(event)
            event.recycle()
            // Drawing after each step runs draw-time work, as a frame would.
            frame?.let(decor::draw)
        }
        idle()
    }

    /** Where [view] stands in its window, and how wide it is: a guide's button that lies over a control matches it. */
    fun placeInWindow(view: View) = IntArray(2).also { view.getLocationInWindow(it) }.toList() + view.width

    /** Saves what the activity's window shows as target/screenshots/<name>.png. */
    fun shot(activity: Activity, name: String) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and the folder is created if missing.
        File("target/screenshots").apply { mkdirs() }.resolve("$name.png").outputStream().use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }
}
