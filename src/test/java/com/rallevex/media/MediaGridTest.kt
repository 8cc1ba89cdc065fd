/*
 * Starts MediaPickerActivity over a TestMediaStore holding five images with date_added equal to
 * their id. Ids 1 and 2 are in bucket 7, "Camera", and ids 3 to 5 in bucket 9, "Shots". The intent
 * sets a pick limit of 2. The helpers find the fragment the navigation host shows and lay the list
 * out at a fixed size so that holders exist. They poll with waitFor because the grid fills
 * asynchronously. The tests cover tap picks, a refused permission, switching albums and picking by
 * dragging.
 */
package com.rallevex.media

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.media.ui.MediaPickerActivity
import app.sheetdialog.CustomAlertDialogFragment
import com.wt.led.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The media picker's grid and album list, over images the test puts into MediaStore. */
@RunWith(RobolectricTestRunner::class)
class MediaGridTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var host: NavHostFragment

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(done: () -> Boolean) {
        // Gives up after 10 seconds without failing on its own, so a load that never finishes
        // shows up at the test's next assertion.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { idle(); Thread.sleep(10) }
    }

    private fun screen() = host.childFragmentManager.primaryNavigationFragment!!

    /**
     * Lays the list out again before each lookup, so a holder exists for every position the tests
     * touch.
     */
    private fun RecyclerView.laidOut() = apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }

    private fun RecyclerView.cell(position: Int) = laidOut().findViewHolderForAdapterPosition(position)!!.itemView

    private fun open(grant: Boolean): MediaPickerActivity {
        Robolectric.setupContentProvider(TestMediaStore::class.java, MediaStore.AUTHORITY)
        for (id in 1L..5L) app.contentResolver.insert(MediaStore.Files.getContentUri("external"), ContentValues().apply {
            put("_id", id); put("mime_type", "image/jpeg"); put("media_type", 1); put("date_added", id); put("datetaken", id)
            put("_size", id); put("bucket_id", if (id < 3) 7 else 9); put("bucket_display_name", if (id < 3) "Camera" else "Shots")
        })
        if (grant) shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val activity = Robolectric.buildActivity(MediaPickerActivity::class.java, Intent().putExtra("maxSelectCount", 2)).setup().get()
        idle()
        host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        return activity
    }

    /** The picker with read access, its grid showing all five images. */
    private fun openAllMedia(): MediaFragment {
        open(grant = true)
        val grid = screen() as MediaFragment
        waitFor { grid.binding.recycler.adapter!!.itemCount == 5 }
        return grid
    }

    @Test
    fun tapsPickUpToTheLimitAndNumberThePicks() {
        val grid = openAllMedia()
        val cells = grid.binding.recycler
        // Newest first, positions 0, 2 and 3 hold ids 5, 3 and 2. With a limit of 2 the third tap
        // is refused, leaving picks 5 and 3 in tap order.
        for (i in listOf(0, 2, 3)) cells.cell(i).performClick()
        idle()
        assertEquals(listOf(5L, 3L), grid.getViewModel().selectList.value!!.map { it.id })
        // Tapping position 0 again deselects id 5, so id 3 becomes the first pick and its badge
        // shows "1".
        cells.cell(0).performClick()
        idle()
        assertEquals(listOf(3L), grid.getViewModel().selectList.value!!.map { it.id })
        val badge = (cells.laidOut().findViewHolderForAdapterPosition(2) as app.media.ui.MediaViewHolder).binding.btnStatus
        assertEquals("1", badge.text.toString())
    }

    @Test
    fun aRefusedReadPermissionShowsTheSettingsDialog() {
        val activity = open(grant = false)
        val asked = shadowOf(activity).lastRequestedPermission
        // Answers the pending request with both permissions denied, since -1 is
        // PackageManager.PERMISSION_DENIED.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(-1, -1))
        idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is CustomAlertDialogFragment })
    }

    @Test
    fun anAlbumPickedFromTheListFillsTheGrid() {
        open(grant = true)
        (screen() as MediaFragment).binding.tvTake.performClick()
        idle()
        val albums = screen().requireView().findViewById<RecyclerView>(R.id.album_list)
        // Three rows for two buckets: one combined entry plus Camera and Shots. The Camera row is
        // then found by its second child's text, not by its place in the list.
        waitFor { albums.adapter!!.itemCount == 3 }
        val camera = (0 until 3).map { albums.cell(it) as ViewGroup }.first { (it.getChildAt(1) as TextView).text == "Camera" }
        camera.performClick()
        idle()
        val grid = screen() as MediaFragment
        waitFor { grid.binding.recycler.adapter!!.itemCount == 2 }
        // Camera holds ids 1 and 2, listed newest first.
        assertEquals(listOf(2L, 1L), grid.getViewModel().itemList.value!!.map { it.data.id })
        assertEquals("Camera", grid.binding.tvTake.text.toString())
        val cell = (grid.binding.recycler.findViewHolderForAdapterPosition(0) as app.media.ui.MediaViewHolder).binding.ivMedia
        assertTrue(cell.width > 0 && cell.height > 0 && (cell.background ?: cell.drawable) != null) // laid out by the screen, and drawn
    }

    @Test
    fun aSidewaysDragPicksTheCellsItCrosses() {
        val grid = openAllMedia()
        val cells = grid.binding.recycler
        val first = cells.cell(0)
        val y = first.top + 80f
        // Actions 0, 2 and 1 are DOWN, MOVE and UP. The finger lands in the first cell, moves
        // within it, then crosses its right edge into the next cell and lifts there.
        for ((action, x) in listOf(0 to 10f, 2 to 80f, 2 to first.right + 10f, 1 to first.right + 10f)) {
            cells.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        }
        idle()
        // Positions 0 and 1 hold ids 5 and 4, so the drag picks both, in the order it crossed
        // them.
        assertEquals(listOf(5L, 4L), grid.getViewModel().selectList.value!!.map { it.id })
    }
}
