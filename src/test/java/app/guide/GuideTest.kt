/*
 * Walks the real app through AppStart: it opens the creation screen from the main fragment, finds
 * the guide overlay inside the editor's content and touches its button. It then comes back from
 * the templates to check that the overlay stays gone.
 */
package app.guide

import android.view.View
import com.wt.led.AppStart
import com.wt.led.R
import com.wt.led.ui.creation.CreationFragment
import com.wt.led.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The creation editor's template guide: shown on the first visit, its button leads to the templates, then never again. */
@RunWith(RobolectricTestRunner::class)
class GuideTest {
    @Test
    fun theTemplateGuideShowsOnceAndItsButtonDismissesItAndOpensTheTemplates() {
        val main = AppStart.main()
        AppStart.current<MainFragment>(main).binding.btnCreate.performClick()
        AppStart.idle()
        val content = AppStart.current<CreationFragment>(main).binding.content
        val guide = content.findViewById<View>(R.id.layout_guide_goto_template).findViewById<View>(R.id.btn_guide)
        // Compared by window position, so the check holds whatever parents the two views have.
        assertEquals(AppStart.placeInWindow(content.findViewById(R.id.btn_template)), AppStart.placeInWindow(guide)) // the guide's button lies over the template button
        AppStart.touch(guide)
        assertNull(content.findViewById(R.id.layout_guide_goto_template))
        // This flag in the configStore prefs is the state that stops the guide from showing on a
        // later visit.
        assertTrue(AppStart.app.configStore.prefs.getBoolean("sp_goto_template", false))
        assertEquals(R.id.templateFragment, AppStart.navController(main).currentDestination!!.id)

        // Returning to the editor must not add the overlay again.
        AppStart.navController(main).popBackStack()
        AppStart.idle()
        assertNull(AppStart.current<CreationFragment>(main).binding.content.findViewById(R.id.layout_guide_goto_template))
    }
}
