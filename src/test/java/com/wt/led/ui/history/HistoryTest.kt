/*
 * Drives the history screen through the app as a user would. One test plays a template from the
 * main list and then replays it from history. The other records three plays, deletes the middle
 * one after confirming, and then clears everything. The top-level helpers are shared with other
 * tests. until advances the main looper's clock by 100 ms on each poll so that delayed posts run,
 * and confirmDialog expects exactly one alert dialog among the host's sibling fragments.
 */
package com.wt.led.ui.history

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.sheetdialog.CustomAlertDialogFragment
import com.wt.led.AppStart
import com.wt.led.R
import com.wt.led.data.AppDatabase
import com.wt.led.model.HistoryModel
import com.wt.led.model.TemplateModel
import com.wt.led.model.map2Data
import com.wt.led.ui.MainViewModel
import com.wt.led.ui.main.assertCardDraws
import com.wt.led.ui.waitFor
import history.HistoryViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Waits for [done] while the main looper's clock runs on (delayed posts come due). */
fun until(done: () -> Boolean) = waitFor { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); done() }

/** Taps the confirm button of the dialog that [host] shows. */
fun confirmDialog(host: Fragment, button: Int = R.id.btn_done) {
    // Idling first lets the dialog fragment be added and its view be created; single() throws if
    // no dialog, or more than one, is showing.
    AppStart.idle()
    host.parentFragmentManager.fragments.filterIsInstance<CustomAlertDialogFragment>().single()
        .requireView().findViewById<View>(button).performClick()
    AppStart.idle()
}

@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    /**
     * JUnit builds a new instance for each test method, so this initialiser starts a separate
     * activity for every test.
     */
    private val main = run { AppDatabase.instance = null; AppStart.main() } // a fresh database, not the one an earlier test left
    private val nav get() = AppStart.navController(main)
    private val vm = main.historyViewModel

    /**
     * Null until the history list has loaded, and an empty list after a clear; each entry is the
     * template's text in list order.
     */
    private fun texts() = vm.historyList.value?.map { it.data.template.text }

    /** What a play records (HistoryViewModelTest follows that rule). */
    private fun record(text: String) = vm.updateHistory(TemplateModel(text = text).let { HistoryModel(0, it.md5(), it) }.map2Data())

    /**
     * Opens history through the main screen's button; the fragment is read only after idling, so
     * navigation has finished.
     */
    private fun openHistory(): HistoryFragment {
        main.findViewById<View>(R.id.btn_history).performClick()
        AppStart.idle()
        return AppStart.current(main)
    }

    /**
     * Indexes the recycler's attached children rather than adapter positions, so i must be a row
     * that is currently laid out.
     */
    private fun row(f: HistoryFragment, i: Int) =
        f.binding.recyclerView.let { it.getChildViewHolder(it.getChildAt(i)) as HistoryViewHolder }

    @Test
    fun aPlayedTemplateIsListedAndReplaysFromTheList() {
        val mainVm = ViewModelProvider(main)[MainViewModel::class.java]
        val list = main.findViewById<RecyclerView>(R.id.rv_linear)
        // The main list fills from the database asynchronously, so the test waits for a child
        // before tapping the first one.
        until { list.childCount > 0 }
        list.getChildAt(0).performClick() // the first saved template, played from the main list
        AppStart.idle()
        assertEquals(R.id.playFragment, nav.currentDestination!!.id)
        // Captured before leaving the play screen so the history row can be compared with exactly
        // what played.
        val played = mainVm.playTemplate.value!!.text
        nav.popBackStack()
        AppStart.idle()
        val history = openHistory()
        until { history.binding.recyclerView.childCount == 1 }
        assertEquals(listOf(played), texts())
        assertEquals(played, row(history, 0).binding.templateModel.text)
        row(history, 0).binding.let { assertCardDraws(it.cardView, it.marqueeText, played) }
        // Cleared so that the later assertion proves the history tap itself set the template
        // again.
        mainVm.playTemplate.value = null
        row(history, 0).binding.cardView.performClick()
        AppStart.idle()
        assertEquals(R.id.playFragment, nav.currentDestination!!.id)
        assertEquals("history", nav.currentBackStackEntry!!.arguments!!.getString("fromType"))
        assertEquals(played, mainVm.playTemplate.value!!.text)
    }

    @Test
    fun deleteOneAfterConfirmThenClearAll() {
        record("A")
        record("B")
        val history = openHistory()
        until { history.binding.recyclerView.childCount == 2 }
        record("C") // the list refreshes while the first rows stay bound
        val list = history.binding.recyclerView
        // Waits for both the data and a bound third row, because position 2 may not be laid out
        // yet right after the refresh.
        until { texts()?.size == 3 && list.findViewHolderForAdapterPosition(2) != null }
        // The expected survivors drop index 1, so a list [x, y, z] leaves [x, z].
        val kept = texts()!!.filterIndexed { i, _ -> i != 1 }
        val row = (list.findViewHolderForAdapterPosition(1) as HistoryViewHolder).binding
        val deleted = row.templateModel.text
        // The row's menu only asks first; nothing is removed until confirmDialog taps done.
        row.menuLayout.performClick()
        confirmDialog(history)
        // isLoading must settle too, so the list is not compared in the middle of a refresh.
        until { texts()?.size == 2 && !vm.isLoading }
        assertEquals(kept, texts())
        val dao = AppDatabase.instance!!.getHistoryDao()!!
        // Checks storage itself on an IO dispatcher: no history row remains under the md5 of the
        // deleted text, which is the same key record() builds.
        assertEquals(0, runBlocking(Dispatchers.IO) { dao.getByMd5(TemplateModel(text = deleted).md5()).size })

        // The toolbar button clears all history, again behind a confirmation dialog.
        history.binding.toolbarInclude.button.performClick()
        confirmDialog(history)
        // hasPendingClear must drop as well, so the empty state checked below is the settled one.
        until { texts() == emptyList<String>() && !vm.hasPendingClear }
        assertEquals(View.VISIBLE, history.binding.emptyTipView.visibility)
        assertEquals(main.getString(R.string.history_empty_tip), history.binding.emptyTipView.text.toString())
    }
}
