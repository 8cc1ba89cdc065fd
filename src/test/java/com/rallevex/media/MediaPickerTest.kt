/*
 * TestMediaStore answers MediaStore queries from an in-memory SQLite table with the columns the
 * picker reads, and its insert returns the row id in the URI. Delete and update change nothing.
 * MediaPickerTest fills it through the content resolver and builds MediaViewModel directly for
 * images with a limit of 2. It then waits on the view model's LiveData by observing it and idling
 * the main looper until a value arrives.
 */
package com.rallevex.media

import android.content.ContentProvider
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import app.media.model.MediaItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The media rows the tests put into MediaStore, answered from an in-memory table. */
class TestMediaStore : ContentProvider() {
    /**
     * create(null) opens a memory-only database, so each provider instance starts empty.
     */
    private val db = SQLiteDatabase.create(null).apply {
        execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, mime_type TEXT, media_type INTEGER, date_added INTEGER, datetaken INTEGER, _size INTEGER, bucket_id INTEGER, bucket_display_name TEXT, duration INTEGER)")
    }
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
        db.query("files", projection, selection, args, null, null, sort)
    override fun insert(uri: Uri, values: ContentValues?): Uri = Uri.withAppendedPath(uri, db.insert("files", null, values).toString())
    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class MediaPickerTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun addMedia(id: Long, mime: String, bucket: Long, name: String) {
        val type = if (mime.startsWith("video")) MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO else MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
        app.contentResolver.insert(MediaStore.Files.getContentUri("external"), ContentValues().apply {
            put("_id", id); put("mime_type", mime); put("media_type", type); put("date_added", id); put("datetaken", id * 1000)
            put("_size", 100 * id); put("bucket_id", bucket); put("bucket_display_name", name)
        })
    }

    private fun <T> LiveData<T>.await(): T {
        // An active observer is what makes a transformed LiveData compute its value.
        observeForever { }
        val end = System.currentTimeMillis() + 10_000
        while (value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
        }
        // Throws if ten seconds pass with no value.
        return value!!
    }

    private fun viewModel() = MediaViewModel(app, SavedStateHandle(mapOf("mediaType" to "IMAGE", "maxSelectCount" to 2)))

    @Test
    fun albumsAndTheGridListTheStillImagesNewestFirst() {
        Robolectric.setupContentProvider(TestMediaStore::class.java, MediaStore.AUTHORITY)
        addMedia(1, "image/jpeg", 7, "Camera")
        addMedia(2, "image/gif", 7, "Camera")
        addMedia(3, "video/mp4", 7, "Camera")
        addMedia(4, "image/png", 9, "Screens")
        addMedia(5, "image/jpeg", 7, "Camera")
        val vm = viewModel()
        // The gif and the video are left out: Camera counts ids 1 and 5, Screens counts id 4, and
        // All counts the three together.
        assertEquals(listOf("All" to 3, "Camera" to 2, "Screens" to 1), vm.mediaPager.await().map { it.name to it.count })
        vm.albumIdSource.value = 7L
        val grid = vm.itemsLiveData.await().map { it.data }
        // Newest first: id 5 comes before id 1.
        assertEquals(listOf(5L, 1L), grid.map { it.id })
        assertEquals("content://media/external/images/media/5", grid[0].uri)
    }

    @Test
    fun deselectingRenumbersTheLaterPicks() {
        val vm = viewModel()
        val (a, b, c) = listOf(1L, 2L, 3L).map { MediaItem(id = it) }
        vm.addSelected(a, 0); vm.addSelected(b, 1); vm.addSelected(c, 2)
        vm.removeSelected(a)
        assertEquals(listOf(b, c), vm.selectList.value)
        // After a is removed, b and c move up to orders 1 and 2, counted from 1, and keep their
        // positions 1 and 2. The index map below counts from 0.
        assertEquals(listOf(1 to 1, 2 to 2), vm.selectedItems.map { it.order to it.position })
        assertEquals(mapOf(b.id to 0, c.id to 1), vm.selectedIndexMap)
    }
}
