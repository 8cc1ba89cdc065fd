/*
 * Robolectric tests that drive the phrase screens through the running app: from the main screen
 * into the creation editor, then to the phrase list and its editor. Phrases are added by touching
 * the list's add control and saving text in the editor. Each check compares the rows the
 * RecyclerView lays out with the phrases table, which is read as a chain linked by previous and
 * next ids. Saving and deleting finish asynchronously, so steps wait with until rather than
 * asserting at once.
 */
package com.wt.led.ui.phrase

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import app.phrase.ui.PhraseViewHolder
import app.phrase.ui.savePhraseCoroutine
import com.wt.led.AppStart
import com.wt.led.R
import com.wt.led.data.AppDatabase
import com.wt.led.ui.MainViewModel
import com.wt.led.ui.creation.CreationFragment
import com.wt.led.ui.history.confirmDialog
import com.wt.led.ui.history.until
import data.PhraseEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PhraseTest {
    /**
     * JUnit builds a new instance for each test, so every test starts its own activity and
     * database here.
     */
    private val main = run { AppDatabase.instance = null; AppStart.main() } // a fresh database, not the one an earlier test left
    private val nav get() = AppStart.navController(main)
    /**
     * The provider is scoped to the main activity, so each access returns the same view model the
     * fragments use.
     */
    private val vm get() = ViewModelProvider(main)[PhraseViewModel::class.java]
    /**
     * Set only by openPhrases; the list helpers fail before it has run.
     */
    private lateinit var list: PhraseFragment

    /** The stored phrases read along their links from the head; each one's previousId is the one before. */
    private fun stored(): List<String> {
        val rows = mutableListOf<PhraseEntity>()
        // Raw SQL reads the table without going through the app's own ordering.
        AppDatabase.instance!!.openHelper.readableDatabase.query("SELECT id, text, previous_id, next_id FROM phrases").use {
            while (it.moveToNext()) rows += PhraseEntity(id = it.getLong(0), text = it.getString(1), previousId = it.getLong(2), nextId = it.getLong(3))
        }
        val chain = mutableListOf<PhraseEntity>()
        // The head has previousId 0; if two rows claim it, singleOrNull gives null and the size
        // check below fails.
        var next = rows.singleOrNull { it.previousId == 0L }
        while (next != null) {
            chain += next
            // The walk stops when nextId matches no row, and each step asserts the back link. With
            // a(1, prev 0, next 2) and b(2, prev 1, next 0) the result is a, b.
            next = rows.firstOrNull { it.id == chain.last().nextId }?.also { assertEquals(chain.last().id, it.previousId) }
        }
        // A row unreachable from the head makes the counts differ.
        assertEquals(rows.size, chain.size)
        return chain.map { it.text }
    }

    /**
     * Only attached child views are read, so this is the laid-out rows in screen order.
     */
    private fun shown() = list.binding.recyclerView.let { rv ->
        (0 until rv.childCount).map { (rv.getChildViewHolder(rv.getChildAt(it)) as PhraseViewHolder).getBinding().textView.text.toString() }
    }

    private fun row(i: Int) = list.binding.recyclerView.findViewHolderForAdapterPosition(i) as PhraseViewHolder

    /** A finger swipes row [i] to the left, which opens its menu. */
    private fun swipeOpen(i: Int) = AppStart.touch(row(i).itemView, -0.7f * row(i).itemView.width)

    /** From the main screen to the creation editor, then its phrase panel's edit button. */
    private fun openPhrases() {
        main.findViewById<View>(R.id.btn_create).performClick()
        // Lets the navigation settle before the current fragment is looked up.
        AppStart.idle()
        AppStart.current<CreationFragment>(main).binding.phrase.editButton.performClick()
        AppStart.idle()
        list = AppStart.current(main)
    }

    /** Types [text] in the editor and taps its confirm button; the editor closes a second later. */
    private fun saveInEditor(text: String) {
        val editor = AppStart.current<PhraseEditFragment>(main)
        editor.binding.phraseEdit.setText(text)
        AppStart.idle()
        AppStart.touch(editor.binding.btnConfirm)
        // Returns only once navigation is back on the phrase list.
        until { nav.currentDestination!!.id == R.id.phraseFragment }
    }

    private fun add(vararg texts: String) = texts.forEach {
        // Uses whichever add control is currently visible.
        AppStart.touch(if (list.binding.fab.visibility == View.VISIBLE) list.binding.fab else list.binding.button)
        saveInEditor(it)
        // Saving is asynchronous, so this waits until the new row is on screen.
        until { shown().contains(it) }
    }

    @Test
    fun anAddedPhraseIsListedAndPickingItFillsTheCreationText() {
        openPhrases()
        add("HELLO")
        assertEquals(listOf("HELLO"), stored())
        row(0).getBinding().rootLayout.performClick()
        AppStart.idle()
        assertEquals(R.id.creationFragment, nav.currentDestination!!.id)
        // Picking a row hands its text to the creation screen through the shared MainViewModel.
        assertEquals("HELLO", ViewModelProvider(main)[MainViewModel::class.java].pendingTemplate.value!!.text)
    }

    @Test
    fun editAndDeleteFromTheRowMenu() {
        openPhrases()
        add("a", "b", "c")
        swipeOpen(1)
        // The row's icon opens the editor prefilled with that row's text.
        AppStart.touch(row(1).getBinding().iconView)
        assertEquals("b", AppStart.current<PhraseEditFragment>(main).binding.phraseEdit.text.toString())
        saveInEditor("B")
        until { shown() == listOf("a", "B", "c") }
        assertEquals(listOf("a", "B", "c"), stored())

        swipeOpen(0)
        // This control deletes, but only after a confirm dialog.
        AppStart.touch(row(0).getBinding().shapeImage)
        assertEquals(listOf("a", "B", "c"), stored()) // it asks first
        confirmDialog(list)
        // Waiting for busy to clear keeps the table read below from running before the delete is
        // written.
        until { shown() == listOf("B", "c") && !vm.busy }
        assertEquals(listOf("B", "c"), stored())
    }

    @Test
    fun savePhraseCoroutineLinksANewPhraseBeforeTheHead() {
        openPhrases()
        add("a")
        // With no phrase being edited, the save below creates a new one.
        vm.setEditingPhrase(null)
        AppStart.idle()
        vm.inputText.value = "b"
        vm.viewModelScope.launch(Dispatchers.IO) { savePhraseCoroutine(vm) {} }
        until { stored().size == 2 }
        // A new phrase becomes the head, ahead of the existing one.
        assertEquals(listOf("b", "a"), stored())
    }

    @Test
    fun aDragRelinksTheList() {
        openPhrases()
        add("a", "b", "c")
        val rv = list.binding.recyclerView
        // single fails unless exactly one ItemTouchHelper is attached.
        val helper = (0 until rv.itemDecorationCount).map { rv.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        // Reflection reads the helper's private callback so moves can be driven directly.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        // a long press starts the drag; the last row is dragged over the first and let go
        rv.setDragging(true)
        val dragged = row(2)
        // Moving row 2 onto row 0 gives c, a, b; the other rows shift down one.
        callback.onMove(rv, dragged, row(0))
        // Ends the drag, as a finger lifting would.
        callback.clearView(rv, dragged)
        until { stored() == listOf("c", "a", "b") }
        until { shown() == listOf("c", "a", "b") }
    }

    @Test
    fun theEditorsCloseButtonClosesItAskingFirstWhenTheTextIsUnsaved() {
        openPhrases()
        AppStart.touch(list.binding.button)
        // With nothing typed, closing returns straight to the list.
        AppStart.touch(AppStart.current<PhraseEditFragment>(main).binding.toolbar.imageView) // nothing typed
        assertEquals(R.id.phraseFragment, nav.currentDestination!!.id)
        AppStart.touch(list.binding.button)
        val editor = AppStart.current<PhraseEditFragment>(main)
        editor.binding.phraseEdit.setText("draft")
        AppStart.idle()
        AppStart.touch(editor.binding.toolbar.imageView)
        // Unsaved text keeps the editor open until the dialog is confirmed.
        assertEquals(R.id.phraseEditFragment, nav.currentDestination!!.id)
        confirmDialog(editor)
        assertEquals(R.id.phraseFragment, nav.currentDestination!!.id)
        // Discarding the draft stores nothing.
        assertEquals(emptyList<String>(), stored())
    }
}
