/*
 * Exercises the main screen of a freshly started app. It covers the default template list and its
 * linear/grid toggle, selection and deletion, the swipe-menu delete, playing a template, the
 * buttons that lead to other screens, the home banner switch, and the template library reached
 * through the editor. start() clears the database singleton before launching, so each test begins
 * with only the first-run template and waits until the view model lists it. The tap and item
 * helpers idle the looper and force a layout so that assertions see bound view holders, and
 * assertCardDraws, which the history test also uses, checks a card's marquee size and text.
 */
package com.wt.led.ui.main

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.sheetdialog.CustomAlertDialogFragment
import com.wt.led.AppStart
import com.wt.led.R
import com.wt.led.data.AppDatabase
import com.wt.led.model.TemplateModel
import com.wt.led.ui.MainActivity
import com.wt.led.ui.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import com.wt.led.ui.creation.CreationFragment
import com.wt.led.ui.template.TemplateFragment
import template.ui.LinearTemplateViewHolder
import androidx.databinding.DataBindingUtil
import app.binding.TemplateDetailBinding
import com.wt.led.marquee.MarqueeTextView
import ui.template.list.FeaturedTemplateHolder
import ui.template.list.FeaturedTemplateViewHolder

/** The main screen from the start: MainActivity showing MainFragment on a fresh database. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainScreenTest {
    private lateinit var main: MainActivity
    /**
     * A getter, so each read asks AppStart for the current fragment again instead of holding one
     * instance across navigation.
     */
    private val fragment get() = AppStart.current<MainFragment>(main)
    private val b get() = fragment.binding
    private lateinit var vm: MainViewModel
    /**
     * Null before the first load; otherwise the template texts in the view model's order.
     */
    private fun texts() = vm.templateListLive.value?.map { it.data.text }
    private fun destination() = AppStart.navController(main).currentDestination!!.id

    @Before
    fun start() {
        AppDatabase.instance = null // a fresh database in this test's files
        main = AppStart.main()
        vm = fragment.mainViewModel
        AppStart.waitFor { texts() == listOf("GOOD VIBES") } // the first-run default template
    }

    private fun tap(v: View) {
        v.performClick()
        AppStart.idle()
    }

    /**
     * Repeats a scroll, an exact 720×1280 measure and a layout until the holder for pos is bound,
     * so the holder exists even when no real layout pass has run.
     */
    private fun item(list: RecyclerView, pos: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder? = null
        AppStart.waitFor {
            list.scrollToPosition(pos)
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 720, 1280)
            holder = list.findViewHolderForAdapterPosition(pos)
            holder != null
        }
        return holder!!
    }

    /** Answers the open delete dialog with its button [id] (btn_done deletes, btn_cancel keeps). */
    private fun answerDialog(id: Int) {
        // Here the dialogs live in the main fragment's child manager, while the history test finds
        // them in the parent manager; exactly one must be open.
        val dialog = fragment.childFragmentManager.fragments.filterIsInstance<CustomAlertDialogFragment>().single()
        tap(dialog.requireView().findViewById(id))
    }

    @Test
    fun listShowsTheDefaultTemplateOnceAndTheLayoutToggleIsKept() {
        AppStart.shot(main, "main-list")
        assertEquals(View.VISIBLE, b.rvLinear.visibility)
        (b.rvLinear.getChildViewHolder(b.rvLinear.getChildAt(0)) as LinearTemplateViewHolder).binding.let { assertCardDraws(it.cardView, it.titleText, "GOOD VIBES") }
        // One item only: the default template is not inserted twice on start.
        assertEquals(1, b.rvLinear.adapter!!.itemCount)
        assertEquals(View.GONE, b.emptyTip.visibility)
        tap(b.btnLayout)
        assertEquals(View.VISIBLE, b.rvGrid.visibility)
        assertEquals(View.GONE, b.rvLinear.visibility)
        // The toggle is persisted: the config preferences' layoutType is true once the grid shows.
        assertTrue(AppStart.app.getSharedPreferences("config", 0).getBoolean("layoutType", false))
        assertEquals(1, b.rvGrid.adapter!!.itemCount)
        // Grid cells use a different binding, so it is fetched from the first child through
        // DataBindingUtil.
        DataBindingUtil.getBinding<TemplateDetailBinding>(b.rvGrid.getChildAt(0))!!.let { assertCardDraws(it.content, it.marqueeText, "GOOD VIBES") }
    }

    @Test
    fun selectOneOrAllThenDeleteEmptiesTheList() {
        vm.insertTemplate(TemplateModel(text = "SECOND"))
        // With two templates, counts from selecting everything can be told apart from counts for a
        // single selection.
        AppStart.waitFor { texts()?.size == 2 }
        tap(b.btnLayout)
        // After this tap and one item tap the count is 1, so this button starts selection mode,
        // and btnToggleSelectAll is the one that selects everything.
        tap(b.btnSelectAll)
        tap(item(b.rvGrid, 0).itemView)
        assertEquals("1 selected", b.selectedCountText.text.toString())
        assertTrue(b.btnDelete.isEnabled)
        tap(b.btnDeselectAll)
        assertEquals("0 selected", b.selectedCountText.text.toString())
        // Delete is disabled while nothing is selected.
        assertFalse(b.btnDelete.isEnabled)
        tap(b.btnSelectAll)
        tap(b.btnToggleSelectAll)
        assertEquals("2 selected", b.selectedCountText.text.toString())
        assertEquals("Deselect", b.btnToggleSelectAll.text.toString())
        tap(b.btnDelete)
        answerDialog(R.id.btn_done)
        // Deletion is asynchronous; the empty list is awaited, and the extra idle lets the empty
        // tip update.
        AppStart.waitFor { texts() == emptyList<String>() }
        AppStart.idle()
        // the empty tip shows; the first-run default template is not offered again
        assertEquals(View.VISIBLE, b.emptyTip.visibility)
        assertEquals(emptyList<String>(), texts())
    }

    @Test
    fun swipeMenuDeleteAsksFirstAndDeletesAfterTheListIsRefreshed() {
        item(b.rvLinear, 0) // the default template's row is bound before the list refreshes
        vm.insertTemplate(TemplateModel(text = "SECOND"))
        AppStart.waitFor { b.rvLinear.adapter!!.itemCount == 2 }
        // The row is found by its text rather than a fixed position, because the insert may place
        // SECOND before or after the default.
        val menu = (item(b.rvLinear, texts()!!.indexOf("GOOD VIBES")) as LinearTemplateViewHolder).binding.menuLayout
        tap(menu)
        // Cancel keeps both templates.
        answerDialog(R.id.btn_cancel)
        assertEquals(2, texts()!!.size)
        Thread.sleep(700) // a second tap within 600 ms is dropped
        tap(menu)
        answerDialog(R.id.btn_done)
        AppStart.waitFor { texts() == listOf("SECOND") }
        // Counts stored rows on an IO dispatcher, so the view model's list and storage agree that
        // one template remains.
        assertEquals(1, runBlocking(Dispatchers.IO) { AppDatabase.instance!!.getTemplateDao()!!.countTemplates() })
    }

    @Test
    fun tappingATemplatePlaysIt() {
        tap(item(b.rvLinear, 0).itemView)
        assertEquals(R.id.playFragment, destination())
        // The tapped template becomes the view model's playTemplate.
        assertEquals("GOOD VIBES", vm.playTemplate.value!!.text)
    }

    @Test
    fun createSettingsAndHistoryOpenTheirScreens() {
        // The buttons are taken through lambdas so that b is read again after each pop; a view
        // held from earlier could belong to an older fragment view.
        for ((button, target) in listOf<Pair<() -> View, Int>>(
            { b.btnCreate } to R.id.creationFragment, { b.btnSettings } to R.id.settingsFragment, { b.btnHistory } to R.id.historyFragment
        )) {
            tap(button())
            assertEquals(target, destination())
            // Popping returns to main before the next button is tapped.
            AppStart.navController(main).popBackStack()
            AppStart.idle()
        }
    }

    @Test
    fun noBannerWhenTheParametersTurnItOffOnTheHomePage() { // the banner itself: SubscriptionTest
        // The banner is added asynchronously, so one child is awaited while the parameter is still
        // on.
        AppStart.waitFor { b.adContainer.childCount == 1 }
        // Turning the parameter off shows its effect only after the home page is shown again,
        // hence the trip to the editor and back.
        AppStart.app.adParameter.bannerAdInHome = false
        tap(b.btnCreate)
        AppStart.navController(main).popBackStack()
        AppStart.idle()
        assertEquals(0, b.adContainer.childCount)
    }

    /** The template library as a user reaches it: create, then the editor's template button. */
    private fun openLibrary(): TemplateFragment {
        // Called both from main and from the editor after the library was closed, so create is
        // tapped only on main.
        if (destination() == R.id.mainFragment) tap(b.btnCreate)
        tap(AppStart.current<CreationFragment>(main).binding.btnTemplate)
        assertEquals(R.id.templateFragment, destination())
        return AppStart.current<TemplateFragment>(main)
    }

    /**
     * The tabs are a RecyclerView, and item() makes sure the tab at pos is bound before it is
     * tapped.
     */
    private fun tapTab(lib: TemplateFragment, pos: Int) = tap(item(lib.binding.tabs, pos).itemView)

    @Test
    fun libraryTabIsRestoredAndAFeaturedTemplateFillsTheEditor() {
        var lib = openLibrary()
        // Six tabs; index 0 is the user's own collection, which myCollectionAppliesAndDeletes
        // uses.
        assertEquals(6, lib.binding.tabs.adapter!!.itemCount)
        assertEquals(View.VISIBLE, lib.binding.rvFeatured1.visibility)
        // Switching to tab 4 hides the first featured list.
        tapTab(lib, 4)
        assertEquals(View.GONE, lib.binding.rvFeatured1.visibility)
        tap(lib.binding.toolbarBinding.ivClose)
        assertEquals(R.id.creationFragment, destination())
        lib = openLibrary()
        // Reopened after closing, the library restores tab 4, so rvFeatured4 is visible without
        // another tap.
        assertEquals(View.VISIBLE, lib.binding.rvFeatured4.visibility)
        assertTrue(lib.binding.tabs.childCount >= 3) // the tabs stand side by side
        val text = main.getString(R.string.template406) // the social tab shows 406 first
        val featured = (item(lib.binding.rvFeatured4, 0) as FeaturedTemplateHolder).binding
        assertCardDraws(featured.card, featured.marqueeText, text)
        tap(featured.card)
        assertEquals(R.id.creationFragment, destination())
        // The editor's records are updated asynchronously with the chosen template's text.
        AppStart.waitFor { vm.recordsLive.value?.template?.text == text }
        assertEquals(text, AppStart.current<CreationFragment>(main).binding.etInput.text.toString())
    }

    @Test
    fun myCollectionAppliesAndDeletes() {
        var lib = openLibrary()
        tapTab(lib, 0)
        // Tab 0 lists the saved templates, which here are only the default one.
        val saved = (item(lib.binding.recycler, 0) as FeaturedTemplateViewHolder).binding
        assertCardDraws(saved.cardRoot, saved.marqueeText, "GOOD VIBES")
        tap(saved.cardRoot)
        assertEquals(R.id.creationFragment, destination())
        // Applying from the collection loads the template into the view model's currentTemplate.
        assertEquals("GOOD VIBES", vm.currentTemplate.text)
        lib = openLibrary()
        tap((item(lib.binding.recycler, 0) as FeaturedTemplateViewHolder).binding.menuLayout)
        // Confirms the delete; this dialog lives in the library's child fragment manager.
        tap(lib.childFragmentManager.fragments.filterIsInstance<CustomAlertDialogFragment>().single().requireView().findViewById(R.id.btn_done))
        // Deleting from the collection also empties the main list, since texts() reads the main
        // view model.
        AppStart.waitFor { texts() == emptyList<String>() }
        AppStart.idle()
        assertEquals(View.VISIBLE, lib.binding.emptyTip.visibility)
    }
}

/** A template card's marquee fills its preview (before or after its landscape turn) and holds the template's [text]. */
fun assertCardDraws(card: View, marquee: MarqueeTextView, text: String) {
    // Requires a laid-out card; otherwise a 0×0 marquee inside a 0×0 card would pass the size
    // check.
    assertTrue(card.height > 0)
    // Compared as sets so that a marquee turned by 90° also matches, e.g. a 300×100 card with a
    // 100×300 marquee.
    assertEquals(setOf(card.width, card.height), setOf(marquee.width, marquee.height))
    assertEquals(text, marquee.getText())
}
