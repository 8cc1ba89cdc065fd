package app.encoder.media

import android.graphics.Bitmap
import android.media.MediaCodec
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaMuxer
import java.io.File

/**
 * The MP4 export's codec, muxer and sizes. VideoEncoder sets the codec and the output size up on
 * the first frame; drain moves encoded output into the muxer, which starts once the codec reports
 * its format.
 */
class EncoderState(
    val sourceWidth: Int,
    val sourceHeight: Int,
    val outputFile: File,
    val requestedFrameRate: Int,
    val errorHandler: ErrorHandler?
) {
    fun interface ErrorHandler {
        fun onError(e: Throwable)
    }

    var codec: MediaCodec? = null
    var muxer: MediaMuxer? = null
    var outWidth = sourceWidth
    var outHeight = sourceHeight
    var bitrate = 0
    var frameRate = requestedFrameRate
    var colorFormat = 0
    /**
     * Each dequeue waits at most 10 ms.
     */
    val timeoutUs = 10_000L
    var frameIndex = 0
    var trackIndex = -1
    private var muxerStarted = false
    private val info = MediaCodec.BufferInfo()

    /** The bitmap's pixels as YUV 4:2:0 in colorFormat's layout (planar, or semi-planar U/V pairs). */
    fun toYuv(width: Int, height: Int, bitmap: Bitmap): ByteArray {
        val argb = IntArray(width * height)
        bitmap.getPixels(argb, 0, width, 0, 0, width, height)
        val frame = width * height
        // 4:2:0 keeps one U and one V per 2x2 block: 1280x720 gives 921600 Y bytes plus 2 x 230400
        // chroma, 1382400 in all.
        val yuv = ByteArray(frame * 3 / 2)
        val planar = colorFormat == CodecCapabilities.COLOR_FormatYUV420Planar ||
                colorFormat == CodecCapabilities.COLOR_FormatYUV420PackedPlanar
        var uv = frame
        for (j in 0 until height) for (i in 0 until width) {
            val c = argb[j * width + i]
            val r = c shr 16 and 0xff
            val g = c shr 8 and 0xff
            val b = c and 0xff
            // BT.601 limited range: Y spans 16 to 235; adding 128 before shr 8 rounds instead of
            // truncating.
            yuv[j * width + i] = (((66 * r + 129 * g + 25 * b + 128) shr 8) + 16).coerceIn(0, 255).toByte()
            // Chroma comes from the top-left pixel of each 2x2 block, not an average.
            if (j % 2 == 0 && i % 2 == 0) {
                val u = (((-38 * r - 74 * g + 112 * b + 128) shr 8) + 128).coerceIn(0, 255).toByte()
                val v = (((112 * r - 94 * g - 18 * b + 128) shr 8) + 128).coerceIn(0, 255).toByte()
                if (planar) {
                    // Planar: all U, then all V, each (width/2) x (height/2). Semi-planar: U,V
                    // pairs right after Y.
                    val k = (j / 2) * (width / 2) + i / 2
                    yuv[frame + k] = u
                    yuv[frame + frame / 4 + k] = v
                } else {
                    yuv[uv++] = u
                    yuv[uv++] = v
                }
            }
        }
        return yuv
    }

    /** Moves the codec's finished output to the muxer; with [endOfStream] until the codec ends. */
    fun drain(endOfStream: Boolean, track: Int) {
        val codec = codec ?: return
        while (true) {
            val index = codec.dequeueOutputBuffer(info, timeoutUs)
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // While ending, keep polling until the end-of-stream buffer arrives.
                if (!endOfStream) return
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                val muxer = muxer ?: return
                // A muxer track can only be added once the codec reports its output format; start
                // follows at once.
                trackIndex = muxer.addTrack(codec.outputFormat)
                muxer.start()
                muxerStarted = true
            } else if (index >= 0) {
                val data = codec.getOutputBuffer(index)
                // Config data already travels in the output format, so it is not written as a
                // sample.
                if (info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) info.size = 0
                // Output before the muxer starts is dropped.
                if (info.size > 0 && muxerStarted && data != null) {
                    data.position(info.offset)
                    data.limit(info.offset + info.size)
                    // A negative track falls back to the one added on format change.
                    muxer?.writeSampleData(if (track >= 0) track else trackIndex, data, info)
                }
                // Every dequeued buffer goes back, written or not, or the codec runs out of output
                // buffers.
                codec.releaseOutputBuffer(index, false)
                if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) return
            }
        }
    }

    /** Stops and frees codec and muxer; safe to call twice. */
    fun release() {
        // Each call is wrapped, so a codec in a bad state still lets the muxer be freed.
        runCatching { codec?.stop() }
        runCatching { codec?.release() }
        codec = null
        // Stopping a muxer that never started throws, hence the flag.
        if (muxerStarted) runCatching { muxer?.stop() }
        runCatching { muxer?.release() }
        muxer = null
        muxerStarted = false
    }
}
