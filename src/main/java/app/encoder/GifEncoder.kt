/*
 * Writes GIF frames through BurstLinker, passing 1000 / fps for each batch (40 at 25 fps) and
 * always reporting success.
 */
package app.encoder

import android.graphics.Bitmap
import com.bilibili.burstlinker.BurstLinker

class GifEncoder : FrameEncoder {
    var linker: BurstLinker? = null
    var fps = 0
    override fun close() {
        linker?.release()
    }

    override fun encodeBatch(bitmaps: MutableList<Bitmap>): Boolean {
        linker?.connect(bitmaps, 4, 0, 1000 / fps)
        return true
    }
}
