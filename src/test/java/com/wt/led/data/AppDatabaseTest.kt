/*
 * Runs the Room database through its repositories and DAOs: each test builds the file database
 * "led-db" with the app's callback and migration, and closes it afterwards. Because main-thread
 * queries are allowed and the query executor runs each task inline on the caller, plain DAO calls
 * return at once. LiveData queries still only fill in after an observer is attached and the main
 * looper is idled. The tests cover a template round trip, history rows sharing a template id,
 * creation update-before-insert, and phrase order.
 */
package com.wt.led.data

import ad.creation.Creation
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.history.History
import app.template.TextTemplate
import data.HistoryRepository
import data.PhraseEntity
import data.TemplateRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import record.RecordStore
import repository.PhraseRepository

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    // built as AppComponent builds it: "led-db", the callback and MIGRATION_1_2
    private val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "led-db")
        .addCallback(DatabaseCallback()).addMigrations(AppDatabase.MIGRATION_1_2)
        .allowMainThreadQueries().setQueryExecutor { it.run() }.build()

    /**
     * Each test instance builds its own db field, so closing here releases that test's connection.
     */
    @After
    fun close() = db.close()

    @Test
    fun templateRoundTrip() {
        val repo = TemplateRepository(db.getTemplateDao()!!)
        val id = repo.insertTemplate(TextTemplate(text = "HELLO", textSize = 7, textColorGrayscale = 0.5f))
        val back = repo.dao.getById(id)!!
        // createTime is taken from the row read back because it is set on insert; every other
        // field must equal what went in, with templateId now the id insert returned.
        assertEquals(TextTemplate(templateId = id, text = "HELLO", textSize = 7, textColorGrayscale = 0.5f, createTime = back.createTime), back)
        repo.deleteTemplateById(id)
        // After deletion getById returns null rather than throwing.
        assertNull(repo.dao.getById(id))
    }

    @Test
    fun historyKeepsOneRowPerTemplateId() {
        val repo = HistoryRepository(db.getHistoryDao()!!)
        // Two rows with different md5 ("a" and "b") point at the same template id 5.
        repo.dao.insert(History(md5 = "a", template = TextTemplate(templateId = 5), modifyTime = 1))
        repo.dao.insert(History(md5 = "b", template = TextTemplate(templateId = 5), modifyTime = 2))
        // "b" keeps template 5, "a" lets it go
        repo.clearTemplateIdByNotMd5(5, "b")
        // Row "a" does not match md5 "b", so its template id is reset to -1.
        assertEquals(-1L, repo.dao.getByMd5("a").single().template.templateId)
        // Exactly one row carries md5 "a", so the update reports a count of 1.
        assertEquals(1, repo.dao.updateHistoryId(6, 3, "a"))
        assertEquals(6L, repo.dao.getByMd5("a").single().template.templateId)
    }

    @Test
    fun creationUpdateThenInsertAndPhrases() {
        val store = RecordStore(db.getCreationDao()!!)
        val creation = Creation(TextTemplate(text = "X"), 0)
        // The creation is not stored yet, so update matches no row and returns 0; the insert below
        // is what creates it.
        assertEquals(0, store.creation.update(creation))
        store.creation.insert(creation)
        val live = store.observeCreation(0)
        // An observer makes the LiveData active so its query runs, and idling the looper delivers
        // the value.
        live.observeForever {}
        ShadowLooper.idleMainLooper()
        assertEquals("X", live.value!!.template.text)

        val phrases = PhraseRepository(db.getPhraseDao()!!)
        phrases.add(listOf(PhraseEntity(text = "one"), PhraseEntity(text = "two")))
        val all = phrases.dao.observeAll()
        all.observeForever {}
        ShadowLooper.idleMainLooper()
        // Phrases come back in the order they were added.
        assertEquals(listOf("one", "two"), all.value!!.map { it.text })
    }
}
