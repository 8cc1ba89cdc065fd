package app.encoder

import android.graphics.Bitmap
import android.media.ImageReader
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref

/**
 * Takes each frame the renderer drew into the reader, copies it into a bitmap and queues it for
 * the encoder thread; once the config's frame count is queued, the encoder's input is done.
 */
class ImageAvailableListener(
    private val count: Ref.IntRef,
    private val config: ExportConfig,
    private val generator: ExportGenerator
) : ImageReader.OnImageAvailableListener {
    override fun onImageAvailable(reader: ImageReader) {
        // acquireNextImage gives null when no image is queued.
        val image = reader.acquireNextImage() ?: return
        val encoder = generator.encoder
        // Surplus frames, and frames arriving before an encoder exists, are closed at once so the
        // reader's buffers free up.
        if (encoder == null || count.element >= config.targetFrameCount) {
            image.close()
            return
        }
        val plane = image.planes[0]
        // A row may be padded past the width; the padded bitmap is cropped back to the frame.
        val rowWidth = plane.rowStride / plane.pixelStride
        val padded = Bitmap.createBitmap(rowWidth, config.height, Bitmap.Config.ARGB_8888)
        padded.copyPixelsFromBuffer(plane.buffer)
        // Closed right after the copy so the reader can reuse the buffer.
        image.close()
        val frame = if (rowWidth == config.width) padded else Bitmap.createBitmap(padded, 0, 0, config.width, config.height)
        encoder.lock.withLock {
            encoder.pendingFrames.add(frame)
            count.element++
            if (count.element >= config.targetFrameCount) encoder.inputDone = true
            // Wakes the waiting encoder thread, also after the last frame.
            encoder.condition.signalAll()
        }
    }
}
