/*
 * Holds the mutable state of one LED effect: grid geometry, animation counters, a worker thread
 * handle and the bitmap-backed drawing surfaces. initLayers builds one ARGB bitmap, a shader paint
 * that samples it, a rotated scan canvas and three layer canvases wrapped in a PaintLayers.
 * setShadow then adds three shadow paints to that same PaintLayers, so calling it before
 * initLayers does nothing. isPixelFree reads the frame grid, so frame must be assigned before it
 * is called.
 */
package led.render

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.text.TextPaint

/**
 * Per-effect drawing state; initLayers must run before canvas, backupBitmap or layers are used,
 * since the lateinit fields throw until then.
 */
class EffectState {
    var layers: PaintLayers? = null
    /**
     * Indexed as cells[row][column], the same order isPixelFree uses.
     */
    lateinit var frame: PixelGrid
    var pixelSize = 0f
    var spacing = 0f
    var cols = 0
    var rows = 0
    var margin = 0
    var bitmap: Bitmap? = null
    var phase = 0
    var worker: Thread? = null
    var running = false
    var position = 0
    var speed = 0
    var step = 0

    lateinit var backupBitmap: Bitmap
    lateinit var canvas: Canvas
    var rotated = false
    var length = 0
    var tailLength = 0
    var startIndex = 0
    var endIndex = 0
    var lastTime = 0L
    /**
     * Created on first use; initLayers replaces its shader with one that samples the new
     * backupBitmap.
     */
    val shaderPaint by lazy { TextPaint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER) } }
    var paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER) }
    var progress = 0f
    var looping = true
    var shape = Shape.Circle

    // True when a direct neighbour inside the grid is empty, or when both coordinates are even.
    fun isPixelFree(cx: Int, cy: Int, cols: Int, rows: Int): Boolean {
        // Each bounds check runs before its neighbour lookup, so edge cells never index outside
        // the grid; cx and cy must already be in range.
        if (cy - 1 >= 0 && frame.cells[cy - 1][cx] == 0) return true
        if (cy + 1 < rows && frame.cells[cy + 1][cx] == 0) return true
        if (cx - 1 >= 0 && frame.cells[cy][cx - 1] == 0) return true
        if (cx + 1 < cols && frame.cells[cy][cx + 1] == 0) return true
        // With every neighbour set, cell (2,4) still returns true and (3,4) returns false.
        return cx % 2 == 0 && cy % 2 == 0
    }

    /**
     * All three layer canvases and the scan canvas draw into the same bitmap, so layer output
     * lands where shaderPaint's shader samples it.
     */
    fun initLayers(width: Int, height: Int, rotate: Boolean) {
        rotated = rotate
        backupBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        shaderPaint.shader = BitmapShader(backupBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)

        // Wipes the new bitmap to fully transparent before any canvas draws on it.
        Canvas(backupBitmap).drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        // The scan canvas is rotated 90 degrees whatever the rotate flag says.
        canvas = Canvas(backupBitmap).apply { this.rotate(90f) }

        val canvases = ArrayList<Canvas>()
        repeat(3) {
            // Layer canvases are rotated only when rotate is false, unlike the scan canvas.
            canvases.add(Canvas(backupBitmap).apply { if (!rotated) this.rotate(90f) })
        }

        val paints = ArrayList<Paint>()
        repeat(3) {
            paints.add(Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER) })
        }

        layers = PaintLayers(canvases, paints)
    }

    fun setShadow(radius: Float, dx: Float, dy: Float, color: Int) {
        layers?.apply {
            val shadowPaints = ArrayList<Paint>()
            repeat(3) {
                shadowPaints.add(
                    Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        // DST_OVER places each shadow shape beneath pixels already in the bitmap.
                        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
                        setShadowLayer(radius, dx, dy, color)
                    }
                )
            }
            // Replacing the list means a second call discards the earlier shadow paints.
            this.shadowPaints = shadowPaints
        }
    }
}
