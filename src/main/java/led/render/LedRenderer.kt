/*
 * Draws LED shapes onto layered canvases and clears the scan band of an effect's backup bitmap.
 * Loading the object starts three threads, each given its own DrawData deque and an index from 0
 * to 2. drawLayer uses an index to pick one of a PaintLayers' parallel canvases and paints.
 * drawScanLine relies on EffectState's length, margin, position, pixelSize and scan canvas, so
 * initLayers must have run first.
 */
package led.render

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import java.util.concurrent.ConcurrentLinkedDeque

object LedRenderer {
    val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        color = Color.BLACK
    }

    /**
     * Created and started once, when the object is first accessed; each deque stays paired with
     * its thread.
     */
    val workers: List<Pair<ConcurrentLinkedDeque<DrawData>, Thread>> =
        (0..2).map {
            ConcurrentLinkedDeque<DrawData>().let { queue ->
                val worker = Thread(ImageAvailableListener(queue, it))
                worker.priority = Thread.NORM_PRIORITY
                worker.start()
                queue to worker
            }
        }.toList()

    // Clears a band of the backup canvas up to the scan head; when the head lies inside
    // the reserved window it sleeps briefly and reports false instead.
    @JvmStatic
    fun drawScanLine(effect: EffectState, offset: Int, tick: Int, z: Boolean): Boolean {
        val headRaw = effect.length
        // length must be nonzero or the modulo throws; with length 100, margin 3 and tick 97 the
        // head is 102, wrapped to 2.
        val head = (tick % headRaw + effect.margin + 2).let { if (it >= headRaw) it - headRaw else it }
        // headRaw - offset must be nonzero; position 250, offset 10 and length 100 give 250 % 90 +
        // 10 = 80.
        val start = effect.position % (headRaw - offset) + offset
        // tail trails start by margin+2, wrapping below zero: start 1 and margin 3 give -4 + 100 =
        // 96.
        val tail = (start - effect.margin - 2).let { if (it < 0) it + headRaw else it }

        // Without wrap, a head in tail+1..start+1 blocks drawing; with wrap (start < tail), a head
        // above tail or below start blocks. Start 80, tail 75: head 81 blocks, head 82 draws.
        if (!(start > tail && head > tail && head < start + 2) &&
            !(start < tail && (head > tail || head < start))
        ) {
            // The last row extends the band to the bitmap's full height.
            val top = if (head == headRaw - 1) {
                effect.backupBitmap.height.toFloat()
            } else {
                head * effect.pixelSize
            }
            val bottomBandStart = top - 3 * effect.pixelSize
            // Head 10 and pixelSize 4 give a band from 28 to 40; z, or a band starting below 0,
            // clears from 0 instead.
            val yStart = if (!z && !(bottomBandStart < 0f)) bottomBandStart else 0f
            // Under the 90 degree rotation, canvas x maps to bitmap rows and y from -width to 0
            // spans the full bitmap width.
            effect.canvas.drawRect(
                yStart,
                -effect.canvas.width.toFloat(),
                top,
                0f,
                clearPaint
            )
            return true
        }

        Thread.sleep(20L)
        return false
    }

    /**
     * half is the centre-to-edge distance for rectangle and circle; star points are scaled by
     * 2*half/300 about the centre, so half 150 draws them at their listed size.
     */
    fun drawShape(canvas: Canvas, cx: Float, cy: Float, half: Float, paint: Paint, shape: Shape) {
        when (shape) {
            Shape.Rectangle -> canvas.drawRect(cx - half, cy - half, cx + half, cy + half, paint)
            Shape.Circle -> canvas.drawCircle(cx, cy, half, paint)
            Shape.Star -> {
                val sx = 2 * half / 300
                val sy = 2 * half / 300
                val p = Path()
                p.moveTo(0 * sx + cx, 94.5f * sy + cy)
                p.lineTo(-92.28229f * sx + cx, 143.01566f * sy + cy)
                p.lineTo(-74.657936f * sx + cx, 40.257828f * sy + cy)
                p.lineTo(-149.31587f * sx + cx, -32.51567f * sy + cy)
                p.lineTo(-46.141144f * sx + cx, -47.507835f * sy + cy)
                p.lineTo(0 * sx + cx, -141.0f * sy + cy)
                p.lineTo(46.141144f * sx + cx, -47.507835f * sy + cy)
                p.lineTo(149.31589f * sx + cx, -32.51567f * sy + cy)
                p.lineTo(74.65794f * sx + cx, 40.257828f * sy + cy)
                p.lineTo(92.28229f * sx + cx, 143.01566f * sy + cy)
                p.close()
                canvas.drawPath(p, paint)
            }
            else -> {
                // Covers None and Heart: two 225-degree arcs of radius half/2 centred at cx and
                // cx+2r, joined to a point 1.8r below their lower edge, so the shape sits right of
                // cx.
                val r = half / 2
                val p = Path()
                p.run {
                    addArc(cx - r, cy - r, cx + r, cy + r, -225.0f, 225.0f)
                    arcTo(cx + r, cy - r, cx + 3 * r, cy + r, -180.0f, 225.0f, false)
                    lineTo(cx + r, 18 * r / 10 + (cy + r))
                    close()
                }
                canvas.drawPath(p, paint)
            }
        }
    }

    fun drawLayer(data: DrawData, index: Int) {
        val layers = data.context
        val enabled = layers.enabled
        val canvas = layers.canvases?.get(index)
        val paint = data.context.paints?.get(index)
        val shadow = data.context.shadowPaints?.get(index)
        // Returns when the layers are disabled or a list is missing; get(index) throws if index is
        // out of range.
        if (!enabled || canvas == null || paint == null) return
        // The shadow copy is drawn first, in the same colour, only when a shadow paint exists and
        // the request allows it.
        if (shadow != null && data.allowShadow) {
            shadow.color = data.color
            drawShape(canvas, data.x, data.y, data.radius, shadow, data.led)
        }
        paint.color = data.color
        // The 8px glow is never cleared here, so it stays on that paint for later draws.
        if (data.context.useShadow) paint.setShadowLayer(8f, 0f, 0f, data.color)
        drawShape(canvas, data.x, data.y, data.radius, paint, data.led)
    }

    fun newWorkerThread(effect: EffectState, z: Boolean) =
        Thread(EffectWorker(effect, z)).apply {
            // The returned thread is not started.
            priority = if (z) Thread.MIN_PRIORITY else Thread.NORM_PRIORITY
        }
}
