/*
 * Tests how TemplateStyles.applyFrame sets up a MarqueeTextFrameView: a bitmap preset loads its
 * art off the main thread, while a manual preset takes its colour from the model.
 */
package app.render

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import com.wt.led.model.TemplateModel
import com.wt.led.view.MarqueeTextFrameView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TemplateFrameTest {
    @Test
    fun bitmapFrameLoadsItsArtThenDrawsIt() {
        val frame = MarqueeTextFrameView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
        // The size is set by hand because the view is never attached, so drawing uses these 400 by
        // 200 bounds.
        frame.layout(0, 0, 400, 200)
        TemplateStyles.applyFrame(frame, TemplateModel(framePreset = 2003))
        frame.draw(Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)))
        // The art is decoded off the main thread, then the view draws again.
        repeat(100) {
            // Polls for up to 100 rounds of 20 ms, idling the looper each time so the decoded art
            // can be posted back.
            if (frame.showImage) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        }
        assertFalse(frame.showImage)
        val bmp = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)
        frame.draw(Canvas(bmp))
        // Once the art is drawn, the left edge at x 2 is red and the centre stays transparent.
        assertEquals(Color.rgb(230, 60, 60), bmp.getPixel(2, 100))
        assertEquals(0, bmp.getPixel(200, 100))
    }

    @Test
    fun aManualFrameTakesEachNewColour() {
        val frame = { MarqueeTextFrameView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build()) }
        val blue = frame().also { TemplateStyles.applyFrame(it, TemplateModel(framePreset = 0, frameColor = Color.BLUE)) }.color
        val changed = frame()
        TemplateStyles.applyFrame(changed, TemplateModel(framePreset = 0, frameColor = Color.RED))
        // Applied twice to check that the second colour replaces the first and matches a fresh
        // view given blue once.
        TemplateStyles.applyFrame(changed, TemplateModel(framePreset = 0, frameColor = Color.BLUE))
        assertEquals(blue, changed.color)
    }
}
