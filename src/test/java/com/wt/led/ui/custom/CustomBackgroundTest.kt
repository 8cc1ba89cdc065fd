/*
 * Runs the custom background flow across three activities. A test content provider seeded with one
 * image row feeds the media picker. MainActivity opens the creation editor, and the Background
 * tab's custom tile starts the picker. Each activity started for a result is built from its
 * captured intent, and its result is passed back by hand: cropper to picker, then picker to
 * MainActivity. The test then checks the template's background preset, the saved cropped file and
 * the name counter, and that a long-press delete removes both the file and the list entry.
 */
package com.wt.led.ui.custom

import android.Manifest
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.creation.effect.EffectFragment
import com.rallevex.media.MediaFragment
import com.rallevex.media.TestMediaStore
import com.wt.led.AppStart
import com.wt.led.R
import com.wt.led.model.EffectBtnBuilder
import com.wt.led.ui.creation.CreationFragment
import com.wt.led.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File

/** The editor's Background tab → custom image → picker grid → crop → the saved image becomes the background. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CustomBackgroundTest {
    private val app get() = AppStart.app

    /**
     * Gives a RecyclerView a size without a window so its child views and view holders can be
     * looked up.
     */
    private fun RecyclerView.laidOut() = apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }

    @Test
    fun aPickedAndCroppedImageBecomesTheEditorsBackground() {
        // Registering the test provider under the MediaStore authority routes the picker's queries
        // to it.
        Robolectric.setupContentProvider(TestMediaStore::class.java, MediaStore.AUTHORITY)
        app.contentResolver.insert(MediaStore.Files.getContentUri("external"), ContentValues().apply {
            // One image row with id 1 in bucket 7 "Camera"; the grid should list just this item.
            put("_id", 1); put("mime_type", "image/jpeg"); put("media_type", 1); put("bucket_id", 7); put("bucket_display_name", "Camera")
        })
        val jpeg = ByteArrayOutputStream().also { Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The stream is tied to the URI for id 1, so the picker and cropper read a 200×100 JPEG
        // for the row above.
        shadowOf(app.contentResolver).registerInputStream(Uri.parse("content://media/external/images/media/1"), ByteArrayInputStream(jpeg.toByteArray()))
        // The media permissions are granted up front, so the picker reads the store without
        // asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)

        val main = AppStart.main()
        AppStart.current<MainFragment>(main).binding.btnCreate.performClick()
        AppStart.idle()
        val editor = AppStart.current<CreationFragment>(main)
        editor.binding.tabLayout.getTabAt(2)!!.select()
        // Background pages fill their rows later, so this waits until tab 2's page exists and has
        // an adapter.
        AppStart.waitFor { editor.childFragmentManager.fragments.any { it is EffectFragment && it.arguments?.getInt("position") == 2 && it.binding.recyclerView.adapter != null } }
        val page = editor.childFragmentManager.fragments.first { it.arguments?.getInt("position") == 2 } as EffectFragment
        page.binding.recyclerView.laidOut().findViewById<View>(R.id.custom).findViewById<View>(R.id.iv_image).performClick()
        // The custom tile starts the picker for a result; its intent is reused to build the
        // picker.
        val pick = shadowOf(main).nextStartedActivityForResult

        val picker = Robolectric.buildActivity(CustomImageActivity::class.java, pick.intent).setup().get()
        val grid = (picker.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.childFragmentManager.primaryNavigationFragment as MediaFragment).binding.recycler
        AppStart.waitFor { grid.adapter!!.itemCount == 1 }
        grid.laidOut().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        picker.binding.btnConfirm.performClick()
        AppStart.idle()
        val crop = shadowOf(picker).nextStartedActivityForResult

        val cropper = Robolectric.buildActivity(ImageCropActivity::class.java, crop.intent).setup().get()
        cropper.binding.confirmButton.performClick()
        AppStart.waitFor { cropper.isFinishing }
        // Results go back in reverse launch order: the picker needs the cropper's result before
        // its own result exists to hand to MainActivity.
        shadowOf(picker).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        shadowOf(main).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        AppStart.idle()

        // The saved image's number becomes the template's background preset; the file is named
        // after it.
        assertEquals(10001, editor.mainViewModel.selectedTemplate.value!!.backgroundPreset)
        AppStart.waitFor { editor.binding.marqueeBackground.drawable != null } // the preview shows it
        val saved = BitmapFactory.decodeFile(File(EffectBtnBuilder.bgsCustomDir(app), "10001.jpg").path)
        // The whole 100 px height is kept, and the width is 100 × 470 / 320 = 146.875, stored as
        // 146.
        assertEquals(listOf(146, 100), listOf(saved.width, saved.height)) // the screen's 470:320 window in a 200×100 image
        // The counter moves one past the number just used.
        assertEquals(10002, app.getSharedPreferences("config", 0).getInt("customImageFileNameNum", 0))

        // a long press offers delete: the file goes and the background falls back to the default
        val images = page.binding.recyclerView.laidOut().findViewById<RecyclerView>(R.id.recycler_img).laidOut()
        // The only saved image sits at position 0.
        images.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        // Clicking the popup's content view chooses delete.
        shadowOf(app).latestPopupWindow.contentView.performClick()
        AppStart.idle()
        assertFalse(File(EffectBtnBuilder.bgsCustomDir(app), "10001.jpg").exists())
        // After the file is removed the preset drops back to 1 and the custom image list is empty.
        assertEquals(1, editor.mainViewModel.selectedTemplate.value!!.backgroundPreset)
        assertEquals(0, images.laidOut().adapter!!.itemCount)
    }
}
