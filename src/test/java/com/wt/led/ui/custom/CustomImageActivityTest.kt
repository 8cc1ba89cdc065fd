package com.wt.led.ui.custom

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import app.crop.CustomImageResultCallback
import app.crop.ImageCrop
import app.media.model.MediaItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The custom background picker's hand-over: the chosen image goes to the crop, the crop's file number back to the caller. */
@RunWith(RobolectricTestRunner::class)
class CustomImageActivityTest {
    private val screen = Robolectric.buildActivity(CustomImageActivity::class.java).get()

    @Test
    fun confirmStartsTheCropWithTheFirstChosenImage() {
        screen.onMediaSelected(arrayListOf(MediaItem(id = 5, path = "content://media/external/images/media/5"), MediaItem(id = 6)))
        val started = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(ImageCropActivity::class.java.name, started.component!!.className)
        assertEquals("content://media/external/images/media/5", started.getStringExtra("uri"))
        val crop = (started.getSerializableExtra("imageCrops") as ArrayList<*>)[0] as ImageCrop
        assertEquals("10001", crop.fileName)
    }

    @Test
    fun aSavedCropReturnsItsNumberAndTheNextNumberIsStored() {
        CustomImageResultCallback(screen).onActivityResult(ActivityResult(Activity.RESULT_OK, Intent().putExtra("uri1", "/bgsCustom/10001.jpg")))
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(10001, shadowOf(screen).resultIntent.getIntExtra("fileName", 0))
        assertEquals(10002, screen.getSharedPreferences("config", 0).getInt("customImageFileNameNum", 0))
        assertTrue(screen.isFinishing)
    }
}
