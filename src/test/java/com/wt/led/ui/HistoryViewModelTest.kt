package com.wt.led.ui

import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import com.wt.led.data.AppDatabase
import com.wt.led.model.HistoryModel
import com.wt.led.model.TemplateModel
import com.wt.led.model.map2Data
import data.HistoryRepository
import data.TemplateRepository
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** Runs the main looper until [done] holds (work started on other dispatchers posts back to it). */
fun waitFor(done: () -> Boolean) {
    // A 60 s deadline. check throws IllegalStateException "timed out" instead of letting the test
    // hang.
    val end = System.currentTimeMillis() + 60_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        ShadowLooper.idleMainLooper()
        // The sleep gives the worker threads time to finish before the looper runs again.
        Thread.sleep(10)
    }
}

@RunWith(RobolectricTestRunner::class)
class HistoryViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * In memory and run inline, so every test starts empty.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java)
        .allowMainThreadQueries().setQueryExecutor { it.run() }.build()
    private val vm = HistoryViewModel(app, HistoryRepository(db.getHistoryDao()!!), TemplateRepository(db.getTemplateDao()!!), SavedStateHandle())
        .apply { historyList.observeForever {} }

    /**
     * A row is keyed by the template's md5, so the same text maps to the same row.
     */
    private fun play(template: TemplateModel) = vm.updateHistory(HistoryModel(0, template.md5(), template).map2Data())

    private fun texts() = vm.historyList.value?.map { it.data.template.text }

    @Test
    fun playRecordsOneEntryPerTextAndReplayKeepsIt() {
        play(TemplateModel(text = "HELLO"))
        waitFor { texts() == listOf("HELLO") }
        play(TemplateModel(text = "WORLD"))
        // Newest first.
        waitFor { texts() == listOf("WORLD", "HELLO") }
        // the same text again updates its row: it moves to the top, no new row
        play(TemplateModel(text = "HELLO"))
        waitFor { texts() == listOf("HELLO", "WORLD") }
        // replay from the list (an existing id) does the same
        vm.updateHistory(vm.historyList.value!![1].data.map2Data())
        waitFor { texts() == listOf("WORLD", "HELLO") }
    }
}
