package com.wt.led.ui.creation

import android.graphics.Color
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.billing.SheetState
import app.creation.effect.EffectFragment
import app.creation.effect.ScrollableFragment
import app.creation.effect.TemplateUpdateDialog
import cache.FontCacheKeyFactory
import com.sun.net.httpserver.HttpServer
import com.wt.led.App
import com.wt.led.AppStart
import com.wt.led.R
import com.wt.led.data.AppDatabase
import com.wt.led.model.Led
import com.wt.led.model.TemplateTab
import com.wt.led.model.TextFont
import com.wt.led.model.map2Model
import com.wt.led.ui.MainActivity
import com.wt.led.ui.template.TemplateFragment
import effect.ui.EffectIconAdapter
import ui.template.list.FeaturedTemplateViewHolder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDisplay
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * The creation editor as the main screen's create button opens it: the working creation (row 0 of
 * `creations`, stored on the first start), each tab's own effect rows, a picked effect and a custom
 * colour saved to it, typed text, a font, leaving with the update dialog, play, and the VIP gate.
 * Each test starts on a fresh database (the first-run default template saved). The first-run guides
 * (template button, play screen's collect button) are marked as seen.
 */
@RunWith(RobolectricTestRunner::class)
class CreationTest {
    /**
     * A getter, so each access reads the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App
    private lateinit var host: NavHostFragment
    private lateinit var editor: CreationFragment
    /**
     * A getter because editor is replaced at 562.
     */
    private val vm get() = editor.mainViewModel

    /**
     * Also runs tasks posted up to one second ahead, such as the delayed filling of hidden tabs.
     */
    private fun idle() = ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

    /** Room and the view models work off the main thread: the looper runs until [done] holds. */
    private fun waitFor(done: () -> Boolean) {
        // Unlike the file-level waitFor in HistoryViewModelTest, this one does not throw on
        // timeout. After 10 s it returns and leaves the failure to the asserts that follow.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(20)
        }
    }

    private fun destination() = host.navController.currentDestination!!.id

    @Before
    fun openEditor() {
        // Clearing the singleton makes the app build a fresh database with the first-run template.
        AppDatabase.instance = null
        // Marks the protocol and the guides as seen so no dialog covers the buttons. commit writes
        // synchronously before the activity starts.
        app.getSharedPreferences("config", 0).edit().putBoolean("user_protocol_showed", true)
            .putBoolean("sp_goto_template", true).putBoolean("sp_collect_template", true).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        host = main.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        // The main fragment's view must exist before its create button can be clicked.
        waitFor { host.childFragmentManager.primaryNavigationFragment?.view != null }
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.btn_create).performClick()
        waitFor { host.childFragmentManager.primaryNavigationFragment is CreationFragment }
        assertEquals(R.id.creationFragment, destination())
        editor = host.childFragmentManager.primaryNavigationFragment as CreationFragment
        waitForTabs()
    }

    /** The pages that are not shown fill their rows a second later. */
    private fun waitForTabs() = waitFor { (0..2).all { tab(it).binding.recyclerView.adapter != null } }

    private fun layout(rv: RecyclerView, height: Int) {
        // The width is fixed at 1080. AT_MOST lets the list take its content height, up to the
        // given limit.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, rv.measuredHeight)
    }

    private fun tab(position: Int) = editor.childFragmentManager.fragments.filterIsInstance<EffectFragment>()
        .first { it.arguments?.getInt("position") == position }

    /** The icon list of row [row] in tab [position]. */
    private fun icons(position: Int, row: Int): RecyclerView {
        val rows = tab(position).binding.recyclerView
        // Laid out, scrolled, then laid out again. findViewHolderForAdapterPosition returns null
        // for a row that has not been bound.
        layout(rows, 2400)
        rows.scrollToPosition(row)
        layout(rows, 2400)
        return rows.findViewHolderForAdapterPosition(row)!!.itemView.findViewById(R.id.recycler)
    }

    private fun tap(position: Int, row: Int, index: Int) {
        val list = icons(position, row)
        list.scrollToPosition(index)
        // Lays out again after the scroll so the icon's holder is bound before the click.
        layout(list, 300)
        list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
    }

    /** Picks icon [index] of row [row] in tab [position] (a tap only when it is not selected yet) and waits until it is saved. */
    private fun pick(position: Int, row: Int, index: Int) {
        val icon = (icons(position, row).adapter as EffectIconAdapter).itemList[index]
        // A second tap can change the template again (the direction button toggles), so an icon
        // that is already selected is left alone.
        if (!icon.equalsState(vm.pendingTemplate.value!!)) tap(position, row, index)
        // Waits for both the stored creation and the pending template to match.
        waitFor { icon.equalsState(vm.recordsLive.value!!.template.map2Model()) && icon.equalsState(vm.pendingTemplate.value!!) }
        assertTrue(icon.equalsState(vm.recordsLive.value!!.template.map2Model()))
    }

    @Test
    fun aPickedEffectIsSavedToTheWorkingCreation() {
        // the database holds a working creation, which the editor edits
        val glow = vm.pendingTemplate.value!!.glow
        // The pending template starts out equal to the stored working creation.
        assertEquals(glow, vm.recordsLive.value!!.template.glow)
        // each tab shows its own rows: effects 5, text 4, background 4
        assertEquals(listOf(5, 4, 4), (0..2).map { tab(it).binding.recyclerView.adapter!!.itemCount })
        // the glow switch flips it
        tap(0, 0, 1)
        // Waits until the flip has been stored, not just shown.
        waitFor { vm.recordsLive.value!!.template.glow != glow }
        assertEquals(!glow, vm.recordsLive.value!!.template.glow)
        assertEquals(!glow, vm.pendingTemplate.value!!.glow)
    }

    @Test
    fun aCustomColourFromTheWheelColoursTheText() {
        AppStart.touch(redOnTheColourSheet().binding.btnConfirm)
        waitFor { vm.recordsLive.value!!.template.textColor == Color.RED }
        assertEquals(Color.RED, vm.recordsLive.value!!.template.textColor)
    }

    @Test
    fun closingTheColourSheetLeavesTheTextColour() {
        val before = vm.recordsLive.value!!.template.textColor
        // The check below would prove nothing if the colour were already red.
        assertNotEquals(Color.RED, before)
        val sheet = redOnTheColourSheet()
        AppStart.touch(sheet.binding.btnClose)
        assertTrue(!sheet.isAdded)
        // Neither the stored nor the pending colour changes: the wheel colour is only applied by
        // confirm.
        assertEquals(before, vm.recordsLive.value!!.template.textColor)
        assertEquals(before, vm.pendingTemplate.value!!.textColor)
    }

    /** Opens the custom colour sheet from the text colour row and turns its wheel to red. */
    private fun redOnTheColourSheet(): ScrollableFragment {
        // Found by its icon rather than its position, so a reordered row still works.
        val custom = (icons(1, 1).adapter as EffectIconAdapter).itemList.indexOfFirst { it.res == R.drawable.ic_color_custom }
        tap(1, 1, custom)
        idle()
        val sheet = tab(1).childFragmentManager.fragments.filterIsInstance<ScrollableFragment>().single()
        // Calls the listener directly, as a turn of the wheel would.
        sheet.binding.colorPicker.onColorChangeListener!!.onColorChanged(Color.RED)
        return sheet
    }

    /** The soft keyboard as the window sees it: the visible frame (Robolectric's is the display) loses the bottom [height] px. */
    private fun keyboard(height: Int) {
        val root = editor.requireView().rootView
        // The display loses [height] px at the bottom. keyboard(0) restores the full height and
        // reads as a closed keyboard.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(root.height - height)
        // The editor only sees the new frame on a global layout pass.
        root.viewTreeObserver.dispatchOnGlobalLayout()
    }

    @Test
    fun typedTextReachesThePreviewAndIsSavedWhenTheKeyboardClosesAndClearEmptiesIt() {
        keyboard(300)
        // The phrase panel is shown while the keyboard is open.
        assertEquals(View.VISIBLE, editor.binding.phraseBg.visibility)
        editor.binding.etInput.setText("Typed")
        // Closing the keyboard is what saves the typed text.
        keyboard(0)
        idle()
        waitFor { vm.recordsLive.value!!.template.text == "Typed" }
        assertEquals("Typed", vm.recordsLive.value!!.template.text)
        assertEquals("Typed", editor.binding.ledPreview.getText())
        editor.binding.btnClear.performClick()
        idle()
        assertEquals("", editor.binding.etInput.text.toString())
    }

    @Test
    fun scrollSpeedAndAStrokeReachThePreviewAtItsLaidOutSize() {
        pick(0, 3, 4) // scroll 2x
        val preview = editor.binding.ledPreview
        // The preview must have a real size for speed and stroke to take effect.
        assertTrue(preview.width > 0 && preview.height > 0)
        assertTrue(preview.speed > 0f)
        pick(1, 2, 1) // stroke 1
        assertTrue(preview.renderers[3]!!.enabled)
    }

    @Test
    fun aBundledFontIsPickedWithoutADownload() {
        pick(1, 0, 5) // a font whose file name is not ASCII
        assertEquals(TextFont.En13, vm.pendingTemplate.value!!.textFont)
        assertNotNull(TemplateTab.getTypeface(app, TextFont.En13))
    }

    @Test
    fun aFontThatIsNotBundledIsDownloadedFromTheHostThenPicked() {
        // The bundled bytes are served as the download, so the saved file can be compared byte for
        // byte (544).
        val font = app.assets.open("font/07_ArialRoundedBold.ttf").use { it.readBytes() }
        // Port 0 takes a free port, which is read back at 541.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // Any path under the font's prefix is answered with the same bytes.
            createContext("/font/${TextFont.En06.prefix}/") { ex ->
                ex.sendResponseHeaders(200, font.size.toLong())
                ex.responseBody.use { it.write(font) }
            }
            start()
        }
        try {
            // Points font downloads at the local server. The finally block clears it so later
            // tests do not use it.
            FontCacheKeyFactory.host = "http://127.0.0.1:${server.address.port}"
            pick(1, 0, 6)
            assertEquals(TextFont.En06, vm.pendingTemplate.value!!.textFont)
            assertArrayEquals(font, app.filesDir.resolve("fonts/${TextFont.En06.fileName}").readBytes())
        } finally {
            FontCacheKeyFactory.host = ""
            server.stop(0)
        }
    }

    @Test
    fun leavingAnAppliedTemplateWithChangesUpdatesItAfterTheDialog() {
        editor.binding.btnTemplate.performClick()
        idle()
        val lib = host.childFragmentManager.primaryNavigationFragment as TemplateFragment
        lib.binding.tabs.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // my collection
        // My collection holds one template, "GOOD VIBES".
        waitFor { lib.binding.recycler.adapter?.itemCount == 1 }
        // Laid out so the holder at position 0 exists.
        layout(lib.binding.recycler, 1280)
        (lib.binding.recycler.findViewHolderForAdapterPosition(0) as FeaturedTemplateViewHolder).binding.cardRoot.performClick()
        waitFor { vm.pendingTemplate.value?.text == "GOOD VIBES" }
        val id = vm.pendingTemplate.value!!.id
        // Applying a template opens a new CreationFragment, so the old reference and its tabs are
        // stale.
        editor = host.childFragmentManager.primaryNavigationFragment as CreationFragment
        waitForTabs()
        pick(2, 0, (icons(2, 0).adapter as EffectIconAdapter).itemList.indexOfFirst { it.value == 1 }) // black: its gradient is for members
        // A second change. Its flash value is read next and checked after saving.
        pick(0, 2, 1)
        val flash = vm.pendingTemplate.value!!.flash.ordinal
        editor.binding.titleBar.btnClose.performClick()
        idle()
        // Leaving an applied template with changes shows the update dialog, and done confirms it.
        val dialog = editor.childFragmentManager.fragments.filterIsInstance<TemplateUpdateDialog>().single()
        dialog.requireView().findViewById<View>(R.id.btn_done).performClick()
        waitFor { destination() == R.id.mainFragment }
        assertEquals(R.id.mainFragment, destination())
        var saved: Int? = null
        // Reads the DAO on a separate thread. join waits for it and makes saved visible here.
        thread { saved = vm.repository.dao.getById(id)!!.flash }.join()
        // The stored flash is the ordinal of the model's Flash.
        assertEquals(flash, saved)
    }

    @Test
    fun playOpensThePlayScreenWithTheEditedTemplate() {
        pick(0, 1, 0) // no LED dots, which are for members
        pick(0, 2, 1)
        editor.binding.etInput.setText("Play me")
        editor.binding.btnPlay.performClick()
        waitFor { destination() == R.id.playFragment }
        assertEquals(R.id.playFragment, destination())
        // The played template carries the flash that was stored.
        assertEquals(vm.recordsLive.value!!.template.flash, vm.playTemplate.value!!.flash.ordinal)
    }

    @Test
    fun aVipEffectWithoutSubscriptionLeadsToTheMemberScreen() {
        assertEquals(SheetState.NONE, app.billing().sheetState.value) // the billing stand-in answers unpaid
        pick(0, 1, 1)
        // A LED effect is set, which is a member effect.
        assertNotEquals(Led.None, vm.pendingTemplate.value!!.led)
        assertTrue(editor.vipBarShown)
        editor.binding.etInput.setText("VIP")
        editor.binding.btnPlay.performClick()
        // Play with a member effect and no subscription goes to the member screen instead of play.
        waitFor { destination() == R.id.memberFragment }
        assertEquals(R.id.memberFragment, destination())
    }

    @Test
    fun theVipBarsUpgradeButtonLeadsToTheMemberScreen() {
        pick(0, 1, 1)
        editor.binding.startButton.performClick()
        waitFor { destination() == R.id.memberFragment }
        assertEquals(R.id.memberFragment, destination())
    }
}
