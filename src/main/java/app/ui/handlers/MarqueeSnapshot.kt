/*
 * Produces bitmaps from a marquee view and shares a counter through an IntRef, so the warm-up
 * draws carry across calls and stop once the counter passes the text-length limit.
 */
package app.ui.handlers

import android.graphics.Bitmap
import android.graphics.Canvas
import com.wt.led.marquee.MarqueeTextView
import led.render.Shape
import kotlin.jvm.internal.Ref

/** Renders the current marquee frame into a new bitmap, first stepping through idle frames of static text. */
class MarqueeSnapshot(
    private val marquee: MarqueeTextView,
    private val counter: Ref.IntRef,
    index: Int,
    count: Int,
) : () -> Bitmap {
    override fun invoke(): Bitmap {
        val bmp = Bitmap.createBitmap(marquee.mWidth, marquee.mHeight, Bitmap.Config.ARGB_8888)
        // Warm-up runs only when there is no LED shape and the speed is zero; for the text "ABC",
        // starting from counter 0, it draws 23 discarded frames.
        while ((marquee.ledType == Shape.None) && (marquee.speed == 0.0f) && (counter.element < marquee.getText().length + 20)) {
            counter.element++
            marquee.onDraw(Canvas(Bitmap.createBitmap(marquee.mWidth, marquee.mHeight, Bitmap.Config.ARGB_8888)))
        }
        counter.element++
        marquee.advanceFlash()
        marquee.onDraw(Canvas(bmp))
        return bmp
    }
}
