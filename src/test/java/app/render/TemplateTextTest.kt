/*
 * Draws a MarqueeTextView styled by TemplateStyles.applyText into bitmaps and counts the pixels
 * that exactly match the text colour and the stroke colour.
 */
package app.render

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.wt.led.marquee.MarqueeTextView
import com.wt.led.model.TemplateModel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TemplateTextTest {
    @Test
    fun templateTextIsDrawnInItsColourWithItsStroke() {
        val view = MarqueeTextView(RuntimeEnvironment.getApplication())
        view.layout(0, 0, 200, 400)
        // white text (preset 2) with a red stroke (preset 3)
        TemplateStyles.applyText(view, TemplateModel(text = "LED", textPresetColor = 2, stroke = 3, strokePresetColor = 3), 200)
        var white = 0
        var red = 0
        // onDraw is called 60 times and the counts are summed, so the text only has to appear in
        // some of the frames.
        repeat(60) {
            val bmp = Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888)
            view.onDraw(Canvas(bmp))
            val pixels = IntArray(200 * 400).also { bmp.getPixels(it, 0, 200, 0, 0, 200, 400) }
            white += pixels.count { it == Color.WHITE }
            // Only exact matches count, so antialiased edge pixels count toward neither colour.
            red += pixels.count { it == Color.parseColor("#FFFF1744") }
        }
        // On failure, the message prints both counts.
        assertTrue("white $white red $red", white > 0 && red > 0)
    }
}
