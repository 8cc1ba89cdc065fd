/*
 * Draws a circular progress ring. A full circle is drawn in a track color, then an arc goes over
 * it with a sweep of progress times 360 degrees, both starting at the bottom. Callers set progress
 * and call invalidateSelf to redraw.
 */
package effect.ui

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

internal class CircleProgressDrawable(private val strokeWidth: Float) : Drawable() {
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#D8D8D8")
        strokeCap = Paint.Cap.ROUND
        style = Paint.Style.STROKE
        strokeWidth = this@CircleProgressDrawable.strokeWidth
    }

    /**
     * Fraction of the ring to fill: 0.25 gives a 90-degree arc and 1 a full circle. Setting it
     * does not redraw by itself.
     */
    var progress: Float = 0f

    override fun draw(canvas: Canvas) {
        paint.color = Color.parseColor("#646464")
        canvas.drawArc(
            strokeWidth, strokeWidth,
            bounds.width() - strokeWidth, bounds.height() - strokeWidth,
            90f, 360f, false, paint
        )
        val sweepAngle = 360 * progress
        paint.color = Color.parseColor("#D8D8D8")
        canvas.drawArc(
            strokeWidth, strokeWidth,
            bounds.width() - strokeWidth, bounds.height() - strokeWidth,
            90f, sweepAngle, false, paint
        )
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
