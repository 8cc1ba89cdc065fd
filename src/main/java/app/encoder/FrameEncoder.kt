/*
 * Batch sink for frames; returning false from encodeBatch stops ExportEncoder.
 */
package app.encoder

import android.graphics.Bitmap

interface FrameEncoder {

    fun close()
    fun encodeBatch(bitmaps: MutableList<Bitmap>): Boolean
}
