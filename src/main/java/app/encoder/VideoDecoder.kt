/*
 * Loops a video file through a MediaCodec on its own thread, rendering each decoded frame to the
 * codec's output surface. The thread starts on construction and parks until started is set and
 * frameAvailable is signalled; demuxer and codec must be assigned by then. Each pass queues at
 * most one sample and drains at most one output. At end of stream the demuxer is rewound, so
 * playback repeats. While outputPending is set, the next frame is released only after a
 * frameAvailable signal. Once stopRequested is set, the loop ends and the demuxer and codec are
 * released.
 */
package app.encoder

import android.media.MediaCodec
import android.media.MediaExtractor
import java.nio.Buffer
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class VideoDecoder : Thread("videoDecoder") {

    val lock = ReentrantLock()
    val frameAvailable = lock.newCondition()

    @Volatile
    var started = false
    lateinit var demuxer: MediaExtractor
    val bufferInfo by lazy {
        MediaCodec.BufferInfo()
    }
    var codec: MediaCodec? = null

    @Volatile
    var stopRequested = false

    @Volatile
    var outputPending = false
    var sampleCount = 0
    var errorCount = 0

    init {
        start()
    }


    fun queueInput() {

        //push
        val index = codec!!.dequeueInputBuffer(1)
        if (index >= 0) {
            codec!!.getInputBuffer(index)?.apply {
                var sampleSize = demuxer.readSampleData(this, 0)
                //loop When end of file is reached
                if (sampleSize == -1) {
                    // Rewinds to the start; the buffer position is reset before re-reading, so the
                    // first sample fills it from offset 0.
                    demuxer.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
                    (this as Buffer).position(0)
                    sampleSize = demuxer.readSampleData(this, 0)
                }
                // Every sample is queued with presentation time 0.
                codec!!.queueInputBuffer(index, 0, sampleSize, 0, demuxer.sampleFlags)
                demuxer.advance()
            }
        }

    }


    fun drainOutput() {
        val index = codec!!.dequeueOutputBuffer(bufferInfo, 1)
        if (index >= 0) {

            lock.withLock {
                if (outputPending) {
                    frameAvailable.await()
                }
                // Passing true renders this buffer to the surface the codec was configured with.
                codec!!.releaseOutputBuffer(index, true)
                outputPending = true
            }
        }
    }

    override fun run() {
        super.run()
        // If a codec is set when the thread starts, the thread waits for the first start signal
        // before looping.
        if (codec != null) {
            lock.withLock {
                if (!started) frameAvailable.await()
            }
        }
        while (!stopRequested) {
            // Parks until started is set and someone signals frameAvailable; started is read again
            // under the lock that sets it, so a signal sent before the wait is not lost.
            if (!started)
                lock.withLock {
                    if (!started) frameAvailable.await()
                }
            // A failure in one pass is printed, and the loop goes on to the next pass.
            runCatching {
                if (codec != null) {
                    queueInput()
                    drainOutput()
                }
            }.onFailure {
                it.printStackTrace()
            }

        }
        //流程走完了要先释放解码器和数据提取器
        runCatching {
            // The demuxer is released before the codec is stopped and released, and any failure
            // during cleanup is ignored.
            demuxer.release()
            codec?.stop();
            codec?.release();
            codec = null;
        }.onFailure {
            it.message
        }
    }
}
