/*
 * Runs a consumer thread that moves frames from a shared queue into a FrameEncoder. Producers add
 * bitmaps to pendingFrames and signal condition under lock. The thread takes up to three frames
 * per pass, reports each one through onFrame, and encodes them as one batch. It asks for more
 * input once ten or fewer frames are queued. A pass that collects no frames closes the encoder and
 * reports completion. A failed batch closes the encoder and stops without completion, and
 * callbacks are dropped when the loop ends.
 */
package app.encoder

import android.graphics.Bitmap
import java.util.LinkedList
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class ExportEncoder(callback: EncoderCallbacks.() -> Unit) : Thread("exportEncoder") {
    val lock by lazy {
        ReentrantLock()
    }
    val condition: Condition by lazy {
        lock.newCondition()
    }
    var frameCount = 0
    val pendingFrames = LinkedList<Bitmap>()
    val batchSize = 50
    var frameIndex = 0
    lateinit var encoder: FrameEncoder

    @Volatile
    var stopped = false

    @Volatile
    var inputDone = false
    var callbacks: EncoderCallbacks? = null

    val batch = mutableListOf<Bitmap>()
    init {
        EncoderCallbacks().apply(callback).also {
            callbacks=it
        }
    }

    override fun run() {
        super.run()
        // wait until an encoder has been assigned
        if (!::encoder.isInitialized) {
            // Waits for a signal from whoever assigns encoder, so that encodeBatch never runs on
            // an unset lateinit.
            lock.withLock {
                condition.await()
            }
        }
        frameIndex = 0
        while (true) {
            lock.withLock {
                var c = 0
                // A wait happens only while the queue is empty and inputDone is unset; a null poll
                // ends the pass early.
                while (c < 3) {
                    if (pendingFrames.isEmpty() && !inputDone)
                        condition.await()
                    pendingFrames.pollFirst()?.apply {
                        batch.add(this)
                        c++
                    } ?: break

                }
            }
            if (batch.isNotEmpty()) {
                frameCount += batch.size
                batch.forEach {
                    frameIndex++
                    callbacks?.onFrame?.invoke(it, frameIndex)
                }
                if (!encoder.encodeBatch(batch)) {
                    encoder.close()
                    break
                }
                batch.clear()
                // With ten or fewer frames queued, onBufferLow asks the producer to render more
                // before the queue runs dry.
                if (pendingFrames.size <= 10) {
                    callbacks?.onBufferLow?.invoke()
                }
                callbacks?.onProgress?.invoke(frameCount)
            } else {
                encoder.close()
                callbacks?.onComplete?.invoke()
                break
            }

        }
        callbacks = null
        batch.clear()
    }
}
