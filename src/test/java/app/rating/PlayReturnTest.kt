package app.rating

import android.view.View
import app.sheetdialog.CustomAlertDialogFragment
import com.wt.led.AppStart
import com.wt.led.R
import com.wt.led.ui.creation.CreationFragment
import com.wt.led.ui.main.MainFragment
import com.wt.led.ui.play.PlayFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Playing a new text: the collect guide shows once and its button collects; leaving play asks for a rating. */
@RunWith(RobolectricTestRunner::class)
class PlayReturnTest {
    @Test
    fun theCollectGuideShowsOnceAndLeavingPlayAsksLikeOrDislike() {
        // commit, not apply, so the value is written before the activity starts.
        AppStart.app.configStore.prefs.edit().putBoolean("sp_goto_template", true).commit()
        val main = AppStart.main()
        AppStart.current<MainFragment>(main).binding.btnCreate.performClick()
        AppStart.idle()
        val creation = AppStart.current<CreationFragment>(main)
        // The text is set on the view model directly rather than typed.
        creation.mainViewModel.textInput.value = "HELLO"
        creation.binding.btnPlay.performClick()
        AppStart.idle()
        val play = AppStart.current<PlayFragment>(main)
        val toolbar = play.binding.toolbar2.content // a horizontal text plays turned, with the side toolbar
        val guide = toolbar.findViewById<View>(R.id.layout_guide_play_collect).findViewById<View>(R.id.btn_guide)
        assertEquals(AppStart.placeInWindow(play.binding.toolbar2.btnCollect), AppStart.placeInWindow(guide)) // the guide's button lies over the collect button
        AppStart.touch(guide)
        // One tap removes the guide, and the stored flag keeps it from showing again.
        assertNull(toolbar.findViewById(R.id.layout_guide_play_collect))
        assertTrue(AppStart.app.configStore.prefs.getBoolean("sp_collect_template", false))
        // Collecting finishes asynchronously, so the test waits for state 1.
        AppStart.waitFor { play.viewModel.collectStateLive.value == 1 } // the guide's button collects the text

        play.binding.toolbar.btnBack.performClick()
        AppStart.idle()
        // single() fails if no dialog, or more than one, is shown.
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<CustomAlertDialogFragment>().single()
        // The title is the rating prompt formatted with the app name.
        assertEquals(main.getString(R.string.comment1_title, main.getString(R.string.app_name)),
            dialog.requireView().findViewById<android.widget.TextView>(R.id.tv_title).text.toString())
    }
}
