package com.wt.led.ui.phrase

import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import com.wt.led.data.AppDatabase
import com.wt.led.model.map2Data
import com.wt.led.ui.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import repository.PhraseRepository

@RunWith(RobolectricTestRunner::class)
class PhraseViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java)
        .allowMainThreadQueries().setQueryExecutor { it.run() }.build()
    private val vm = PhraseViewModel(app, PhraseRepository(db.getPhraseDao()!!), SavedStateHandle())
        .apply { phraseList.observeForever {} }

    private fun texts() = vm.phraseList.value?.map { it.data.text }

    /** The list read along the links: each one's previousId is the one before, nextId the one after. */
    private fun assertLinked(vararg expected: String) {
        assertEquals(expected.toList(), texts())
        val ids = listOf(0L) + vm.phraseList.value!!.map { it.data.id } + 0L
        vm.phraseList.value!!.forEachIndexed { i, item ->
            assertEquals(ids[i], item.data.previousId)
            assertEquals(ids[i + 2], item.data.nextId)
        }
    }

    private fun save(phrase: String) {
        var closed: Boolean? = null
        ShadowLooper.idleMainLooper()
        waitFor { vm.saving.value != true } // the previous save clears its flag after it reports
        vm.inputText.value = phrase
        vm.savePhrase { closed = it }
        waitFor { closed != null }
        assertEquals(true, closed)
    }

    @Test
    fun addEditReorderDeleteKeepTheLinks() {
        for (text in listOf("a", "b", "c")) {
            vm.setEditingPhrase(null)
            save(text)
        }
        waitFor { texts()?.size == 3 }
        assertLinked("a", "b", "c")

        vm.setEditingPhrase(vm.phraseList.value!![1].data)
        save("B")
        waitFor { texts() == listOf("a", "B", "c") }
        assertLinked("a", "B", "c")

        // a drag to the top hands the relinked rows to updatePhrases; the list follows the links
        val (a, mid, c) = vm.phraseList.value!!.map { it.data }
        c.previousId = 0; c.nextId = a.id; a.previousId = c.id; mid.nextId = 0
        vm.updatePhrases(arrayListOf(c.map2Data(), a.map2Data(), mid.map2Data()))
        waitFor { texts() == listOf("c", "a", "B") }
        assertLinked("c", "a", "B")

        vm.phraseList.value!![1].data.selected = true
        var done = false
        vm.deletePhrase { done = true }
        waitFor { done && texts()?.size == 2 }
        assertLinked("c", "B")
        assertEquals(false, vm.busy)
    }
}
