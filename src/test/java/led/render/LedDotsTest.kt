/*
 * Renders a MarqueeTextView off screen in LED mode with circular dots and checks the result pixel
 * by pixel. The first test lays out a 200×400 view and starts a red scrolling text. It then draws
 * frames with pauses so the render threads can paint, and counts red pixels and the rows whose red
 * comes in three or more runs of at most 5 pixels. The second test draws three frames of standing
 * text on a 400×200 view.
 */
package led.render

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import org.robolectric.RuntimeEnvironment
import com.wt.led.marquee.MarqueeTextView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LedDotsTest {
    @Test
    fun ledTextIsPaintedAsSeparateDots() {
        val view = MarqueeTextView(RuntimeEnvironment.getApplication())
        view.layout(0, 0, 200, 400)
        view.direction = 1
        view.ledType = Shape.Circle
        view.setTextSize(100, 100)
        view.updateColor(false to Color.RED)
        view.updateSpeed(25f)
        view.changeText("HI")
        view.startMarquee()
        // Frames come every few ms; the dots are painted by the render threads meanwhile.
        repeat(12) {
            // The 20 ms sleeps give the render threads time between frames, so the measured bitmap
            // is not drawn before any dots exist.
            view.onDraw(Canvas(Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888)))
            Thread.sleep(20)
        }
        // A longer pause before the frame that is measured.
        Thread.sleep(200)
        val bmp = Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888)
        view.onDraw(Canvas(bmp))

        // Red appears, and along a lit row it comes in short runs (dots) with gaps between them.
        var red = 0
        var dottedRows = 0
        for (y in 0 until 400) {
            var run = 0
            val runs = ArrayList<Int>()
            for (x in 0 until 200) {
                val p = bmp.getPixel(x, y)
                // Red means mostly opaque, strongly red and low in green; a run is stored only
                // when a non-red pixel ends it, so a run touching the right edge is not counted.
                if (Color.alpha(p) > 128 && Color.red(p) > 128 && Color.green(p) < 100) { red++; run++ }
                else if (run > 0) { runs.add(run); run = 0 }
            }
            // A row counts as dotted when all its runs are short, e.g. runs [4, 4, 3] count, while
            // [4, 12, 4] do not.
            if (runs.size >= 3 && runs.all { it <= 5 }) dottedRows++
        }
        assertTrue("red pixels: $red", red > 50)
        assertTrue("dotted rows: $dottedRows", dottedRows > 5)
        (view.renderers[8] as EmojiElement).effect?.running = true
    }

    @Test
    fun standingLedTextOnAWideViewDrawsFrameAfterFrame() {
        val view = MarqueeTextView(RuntimeEnvironment.getApplication())
        view.layout(0, 0, 400, 200)
        view.direction = 2 // lines standing up, scrolling
        view.ledType = Shape.Circle
        view.setTextSize(100, 100)
        view.updateSpeed(25f)
        view.changeText("HI")
        view.startMarquee()
        // Three frames are drawn in a row on the wide view with standing lines, and no pixels are
        // checked.
        repeat(3) { view.onDraw(Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888))) }
    }
}
