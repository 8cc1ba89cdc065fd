/*
 * Draws a hue ring with a sweep gradient and a white knob at the current hue, and turns touches
 * into hues. setColor and touches both write the shared hue field and redraw. Only touches call
 * the listener, with a colour at full saturation and value.
 */
package com.melvivex.base.view.color

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * A round hue wheel: touching it picks the full-saturation colour at that angle and reports it.
 */
class ColorPickerRoundView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    fun interface OnColorChangedListener {
        fun onColorChanged(color: Int)
    }

    var onColorChangeListener: OnColorChangedListener? = null

    private var hue = 0f
    private val ring = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val knob = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; color = Color.WHITE; strokeWidth = 4f }

    /** Shows the hue of color on the wheel. */
    fun setColor(color: Int) {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        hue = hsv[0]
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        // The stroke is a quarter of the smaller half-side, and the ring's centre line sits half a
        // stroke inside the edge. For example, a 400x400 view gives stroke 50 and radius 175, so
        // the outer edge reaches 200.
        val width = min(cx, cy) / 4
        val radius = min(cx, cy) - width / 2
        ring.strokeWidth = width
        // Seven even stops put red at 0 degrees, yellow at 60 and so on back to red. This matches
        // HSV hue, since both the sweep and the touch angle run clockwise in screen coordinates.
        ring.shader = SweepGradient(cx, cy, intArrayOf(Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED), null)
        canvas.drawCircle(cx, cy, radius, ring)
        val angle = Math.toRadians(hue.toDouble())
        canvas.drawCircle(cx + radius * cos(angle).toFloat(), cy + radius * sin(angle).toFloat(), width / 2, knob)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
            // atan2 gives -180 to 180 degrees, and adding 360 then taking the remainder maps this
            // to 0 up to 360. For example, a touch straight above the centre gives -90, which is
            // stored as hue 270.
            val degrees = Math.toDegrees(atan2((event.y - height / 2f).toDouble(), (event.x - width / 2f).toDouble()))
            hue = ((degrees + 360) % 360).toFloat()
            invalidate()
            onColorChangeListener?.onColorChanged(Color.HSVToColor(floatArrayOf(hue, 1f, 1f)))
        }
        // Returning true for every event keeps the gesture coming, so ACTION_MOVE events reach the
        // view after the down.
        return true
    }
}
