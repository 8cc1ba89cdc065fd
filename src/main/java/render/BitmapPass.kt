/*
 * Render pass that uploads the export config's bitmap to a FlipFilter and draws it together with
 * the input texture into its framebuffer, returning the result texture id or -1 once released.
 */
package render

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import app.encoder.ExportConfig
import app.render2.FlipFilter

class BitmapPass(private val config: ExportConfig) : RenderPass<FlipFilter>() {

    override fun init(width: Int, height: Int) {
        canvas = FlipFilter().apply {
            this.width = width
            this.height = height
        }
    }

    fun draw(inputTexture: Int): Int {
        if (released) return -1
        // Bitmap and alpha are read from config on every draw, so changes take effect on the next
        // frame.
        var bitmap = config.bitmap()
        val alpha = config.alpha()
        if (alpha != 1f) {
            val paint = Paint().apply {
                style = Paint.Style.STROKE
                // Alpha scales to 0..255 and truncates; 0.5 gives 127.
                this.alpha = (alpha * 255).toInt()
            }
            // The source is copied onto a new bitmap through the translucent paint, leaving the
            // config's own bitmap untouched.
            bitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888).also {
                Canvas(it).drawBitmap(bitmap, 0f, 0f, paint)
            }
        }
        canvas.uploadBitmap(bitmap)
        canvas.drawFrame(buffer, inputTexture)
        return buffer.textureId
    }
}
