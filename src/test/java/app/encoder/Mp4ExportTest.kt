/*
 * Runs the MP4 export chain on Robolectric's shadow codecs. The first test registers an AVC
 * encoder whose codec copies each input buffer to the output, so the file length shows how many
 * frame bytes went through. The ExportEncoder thread takes Bitmaps from pendingFrames under its
 * lock, and a VideoEncoder feeds them to EncoderState, which reports errors through its callback.
 * The second test registers no codec and expects the thread to end with an error.
 */
package app.encoder

import android.graphics.Bitmap
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaFormat
import app.encoder.media.EncoderState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.withLock

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Mp4ExportTest {
    @Test
    fun encoderThreadMuxesEveryFrameIntoTheMp4() {
        // An AVC encoder that hands its YUV input on unchanged.
        ShadowMediaCodecList.addCodec(
            MediaCodecInfoBuilder.newBuilder().setName("c2.test.avc.encoder").setIsEncoder(true)
                .setCapabilities(
                    MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080))
                        .setIsEncoder(true)
                        .setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatYUV420SemiPlanar, CodecCapabilities.COLOR_FormatSurface))
                        .build()
                ).build()
        )
        // Buffers hold 64*64*2 = 8192 bytes, more than the 3072 bytes one 64 by 32 YUV420 frame
        // needs.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, ShadowMediaCodec.CodecConfig(64 * 64 * 2, 64 * 64 * 2) { input, output -> output.put(input) })
        val file = File.createTempFile("export", ".mp4")
        val done = CountDownLatch(1)
        var error: Throwable? = null
        // Joined as ExportGenerator joins them for an .mp4 path.
        val thread = ExportEncoder { onComplete = { done.countDown() } }
        thread.lock.withLock {
            thread.encoder = VideoEncoder().apply { encoder = EncoderState(64, 32, file, 60) { error = it } }
        }
        thread.start()
        thread.lock.withLock {
            // Blank frames are enough, since only the byte count is checked.
            repeat(4) { thread.pendingFrames.add(Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888)) }
            thread.inputDone = true
            thread.condition.signalAll()
        }
        assertTrue(done.await(20, TimeUnit.SECONDS))
        assertEquals(null, error)
        // Each 64 by 32 frame is 64*32*3/2 = 3072 bytes of YUV420, so four frames copied through
        // unchanged give 12288.
        assertEquals(4L * 64 * 32 * 3 / 2, file.length())
    }

    @Test
    fun withoutAnAvcEncoderTheExportFailsAndItsThreadEnds() {
        var error: Throwable? = null
        val thread = ExportEncoder {}
        thread.lock.withLock {
            thread.encoder = VideoEncoder().apply { encoder = EncoderState(64, 32, File.createTempFile("export", ".mp4"), 60) { error = it } }
        }
        thread.start()
        thread.lock.withLock {
            thread.pendingFrames.add(Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888))
            thread.inputDone = true
            thread.condition.signalAll()
        }
        // join caps the wait at 10 s, and isAlive then shows whether the thread actually ended.
        thread.join(10_000)
        assertTrue(!thread.isAlive && error != null)
    }
}
