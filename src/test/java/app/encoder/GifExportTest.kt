/*
 * Checks the GIF export chain end to end with native graphics. An ExportEncoder thread takes
 * Bitmaps from pendingFrames, a GifEncoder writes each one through the linker into a temp file,
 * and onComplete releases the latch. Setup and the frame handoff both happen under the thread's
 * lock. Setting inputDone and calling signalAll tells the waiting thread that no more frames will
 * come.
 */
package app.encoder

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import com.bilibili.burstlinker.BurstLinker
import com.bumptech.glide.gifdecoder.GifHeaderParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.withLock

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GifExportTest {
    @Test
    fun encoderThreadWritesEveryFrameToTheGif() {
        val file = File.createTempFile("export", ".gif")
        val done = CountDownLatch(1)
        var progress = 0
        // Joined as ExportGenerator joins them: the encoder thread, GifEncoder and the linker.
        val thread = ExportEncoder {
            onProgress = { progress = it }
            onComplete = { done.countDown() }
        }
        thread.lock.withLock {
            thread.encoder = GifEncoder().apply {
                // The linker is opened at 40 by 20, the same size as each frame added below.
                linker = BurstLinker().apply { init(40, 20, file.path, 3) }
                fps = 25
            }
        }
        thread.start()
        thread.lock.withLock {
            repeat(5) { i ->
                thread.pendingFrames.add(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply {
                    // Frame i is blue with a red 8-pixel column starting at x = i*8, so frame 0 is
                    // red at x 0..7.
                    Canvas(this).apply { drawColor(Color.BLUE); clipRect(i * 8, 0, i * 8 + 8, 20); drawColor(Color.RED) }
                })
            }
            thread.inputDone = true
            thread.condition.signalAll()
        }
        assertTrue(done.await(20, TimeUnit.SECONDS))

        val bytes = file.readBytes()
        val header = GifHeaderParser().setData(ByteBuffer.wrap(bytes)).parseHeader()
        assertEquals(5, header.numFrames)
        assertEquals(5, progress)
        val first = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // BitmapFactory decodes only the first frame: pixel (3,10) lies in its red column and
        // (30,10) in the blue.
        assertEquals(Color.RED, first.getPixel(3, 10))
        assertEquals(Color.BLUE, first.getPixel(30, 10))
    }
}
