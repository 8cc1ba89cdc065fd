/*
 * Plays a saved template from the main list and checks the play screen. It covers moving white
 * text over a video background, hiding the toolbar on tap and going back, opening the editor,
 * toggling collect, and the GIF and video export sheet. Each test resets the database in @Before;
 * playFromMain then starts the activity, inserts the template and taps its row in whichever list
 * layout is visible. vm and play are getters that are resolved again on each read, and tap sleeps
 * first because the screen drops taps that come within 600 ms of the last one.
 */
package com.wt.led.ui.play

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.wt.led.AppStart
import com.wt.led.R
import com.wt.led.model.Scroll
import com.wt.led.model.TemplateModel
import com.wt.led.ui.MainActivity
import com.wt.led.ui.MainViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import kotlin.concurrent.thread

/** The play screen from the start: reached from the main list, tapped as a user does. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlayTest {
    private lateinit var main: MainActivity
    private val vm get() = ViewModelProvider(main)[MainViewModel::class.java]
    private val play get() = AppStart.current<PlayFragment>(main)
    private val destination get() = AppStart.navController(main).currentDestination!!.id
    /**
     * Reads templates with ids 1 to 20 straight from the DAO on a separate thread and joins it
     * before returning; rows with higher ids are not seen.
     */
    private fun saved(): List<String> {
        var texts = listOf<String>()
        thread { texts = (1L..20L).mapNotNull { vm.repository.dao.getById(it)?.text } }.join()
        return texts
    }

    /** Taps [v] once the last tap's repeat guard (600 ms) has passed. */
    private fun tap(v: View) { Thread.sleep(650); v.performClick(); AppStart.idle() }

    @Before
    fun freshDatabase() { com.wt.led.data.AppDatabase.Companion.instance = null }

    /** Saves [template], then taps it in the main list. */
    private fun playFromMain(template: TemplateModel): PlayFragment {
        main = AppStart.main()
        vm.insertTemplate(template)
        // A lambda so that the visible list is chosen on each call; the grid is used only while it
        // is visible.
        val list = { main.findViewById<RecyclerView>(if (main.findViewById<View>(R.id.rv_grid).visibility == View.VISIBLE) R.id.rv_grid else R.id.rv_linear) }
        // Returns -1 until the inserted template appears in the live list.
        val index = { vm.templateListLive.value.orEmpty().indexOfFirst { it.data.text == template.text } }
        // Waits until the template is listed and its row is bound after scrolling to it.
        AppStart.waitFor { index() >= 0 && list().run { scrollToPosition(index()); findViewHolderForAdapterPosition(index()) } != null }
        tap(list().findViewHolderForAdapterPosition(index())!!.itemView)
        assertEquals(R.id.playFragment, destination)
        return play
    }

    /**
     * Draws the whole window into a bitmap and samples every second pixel in each direction,
     * returning the coordinates that are exactly opaque white.
     */
    private fun whitePixels(): List<Pair<Int, Int>> {
        val root = main.window.decorView
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        return (0 until bmp.width step 2).flatMap { x -> (0 until bmp.height step 2).filter { y -> bmp.getPixel(x, y) == Color.WHITE }.map { x to it } }
    }

    @Test
    fun playedTextMovesOnScreenOverItsVideo() {
        playFromMain(TemplateModel(text = "HELLO", backgroundPreset = 3001))
        repeat(40) { whitePixels() } // the text scrolls in from the screen's edge, one step a frame
        AppStart.shot(main, "play")
        assertEquals(View.VISIBLE, play.binding.dynamic.visibility)
        assertTrue(play.binding.dynamic.mPlayer.isPlaying)
        val first = whitePixels()
        AppStart.idle()
        val second = whitePixels()
        // Both frames show more than 20 white samples and the two sets differ, so the text is
        // drawn and has moved between them.
        assertTrue(first.size > 20 && second.size > 20)
        assertNotEquals(first, second)
    }

    @Test
    fun tapHidesAndShowsTheToolbarAndBackReturnsToMain() {
        val toolbar = playFromMain(TemplateModel(text = "HELLO")).binding.toolbar2.content // a horizontal text plays turned, with the side toolbar
        assertEquals(View.VISIBLE, toolbar.visibility)
        // Each tap on the content toggles the toolbar; the guarded tap waits out the repeat
        // interval every time.
        tap(play.binding.content)
        assertEquals(View.GONE, toolbar.visibility)
        tap(play.binding.content)
        assertEquals(View.VISIBLE, toolbar.visibility)
        // System back from play pops to the main screen.
        main.onBackPressedDispatcher.onBackPressed()
        AppStart.idle()
        assertEquals(R.id.mainFragment, destination)
    }

    @Test
    fun editOpensTheEditorOnThePlayedTemplate() {
        tap(playFromMain(TemplateModel(text = "EDIT ME")).binding.toolbar.btnEdit)
        assertEquals(R.id.creationFragment, destination)
        assertEquals("EDIT ME", vm.currentTemplate.text)
    }

    @Test
    fun collectRemovesAndSavesTheTemplate() {
        val toolbar = playFromMain(TemplateModel(text = "KEEP")).binding.toolbar
        // 1 means the played template is collected and 0 means it is not, as the storage checks
        // below show.
        assertEquals(1, vm.collectStateLive.value)
        tap(toolbar.btnCollect)
        AppStart.waitFor { vm.collectStateLive.value == 0 }
        // Both the state and the stored row are awaited, because each is updated asynchronously.
        AppStart.waitFor { "KEEP" !in saved() }
        tap(toolbar.btnCollect)
        AppStart.waitFor { vm.collectStateLive.value == 1 && "KEEP" in saved() }
    }

    @Test
    fun exportShowsTheSheetAndCancelOrCloseRestoresTheSpeed() {
        shadowOf(AppStart.app).grantPermissions("android.permission.WRITE_MEDIA_IMAGES", "android.permission.WRITE_MEDIA_VIDEO")
        val marquee = playFromMain(TemplateModel(text = "GIF", scroll = Scroll.Speed20)).binding.marquee
        // Speed before export: exporting slows the marquee, and cancelling must restore this exact
        // value.
        val speed = marquee.speed
        tap(play.binding.toolbar.btnGif)
        val sheet = play.progressDialog!!
        assertTrue(sheet.dialog!!.isShowing)
        assertTrue(marquee.speed < speed)
        AppStart.shot(main, "play-export")
        // Waits out the 600 ms guard by hand, because AppStart.touch does not go through the tap
        // helper.
        Thread.sleep(650)
        AppStart.touch(sheet.requireView().findViewById(R.id.iv_cancel)) // the turned sheet's cancel stops the export
        // Cancelling clears the fragment's progressDialog reference and stops exporting.
        assertNull(play.progressDialog)
        assertEquals(speed, marquee.speed)
        assertTrue(!vm.isExporting)
        // MP4 the same way; closing the sheet (back) cancels it too
        tap(play.binding.toolbar.btnVideo)
        assertTrue(marquee.speed < speed && vm.isExporting)
        // Cancelling the dialog, as back does, must restore the speed just as the cancel button
        // does.
        play.progressDialog!!.dialog!!.cancel()
        AppStart.idle()
        assertNull(play.progressDialog)
        assertEquals(speed, marquee.speed)
    }
}
