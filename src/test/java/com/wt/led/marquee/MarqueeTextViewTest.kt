/*
 * Draws MarqueeTextView into 400×100 bitmaps with native graphics and finds the leftmost green
 * pixel column, to check scrolling and flashing. Each frame() call runs onDraw once, which
 * advances the animation one step and updates the view's alpha.
 */
package com.wt.led.marquee

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MarqueeTextViewTest {
    /**
     * The layout bounds match the bitmap size, so every drawn pixel lands in the frame.
     */
    private val view = MarqueeTextView(RuntimeEnvironment.getApplication()).apply {
        layout(0, 0, 400, 100)
        setTextSize(60, 100)
        updateColor(false to Color.GREEN)
        changeText("LED")
        startMarquee()
    }

    private fun frame(): Bitmap = Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888).also { view.onDraw(Canvas(it)) }

    /** Leftmost column holding the text colour, or -1. */
    private fun left(bmp: Bitmap): Int = (0 until 400).firstOrNull { x -> (0 until 100).any { y -> bmp.getPixel(x, y) == Color.GREEN } } ?: -1

    @Test
    fun textScrollsLeftBySpeedEachFrame() {
        view.updateSpeed(7f)
        view.startMarquee()
        val first = left(frame())
        val second = left(frame())
        assertTrue(first >= 0)
        // At speed 7 the text moves left exactly 7 px per frame: a first column of 120 gives 113
        // on the next frame.
        assertEquals(7, first - second)
    }

    @Test
    fun flashingTextFadesOnScreenAndStaysSolidWithoutFlash() {
        view.setFlashSpeed(2f)
        // Alpha is read after each of 30 frames; at flash speed 2 it must dip below 0.5 and climb
        // above 0.9 within that span.
        val alphas = (1..30).map { frame(); view.alpha }
        assertTrue(alphas.toString(), alphas.min() < 0.5f && alphas.max() > 0.9f)
        view.setFlashSpeed(0f)
        frame()
        // With flash speed 0 a single frame puts alpha back to fully opaque.
        assertEquals(1f, view.alpha)
    }
}
