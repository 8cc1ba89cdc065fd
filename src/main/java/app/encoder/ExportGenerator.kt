/*
 * Drives an export on its own looper thread. It builds an ExportEncoder whose FrameEncoder is
 * chosen by the output extension, plus an ImageReader that receives rendered frames and a
 * GlRenderer drawing into the reader's surface. Tasks from execute that arrive before the looper
 * is prepared wait in pendingTasks and run from onLooperPrepared. Encoder callbacks forward
 * frames, progress, completion and errors to GeneratorCallbacks. A low buffer asks the renderer
 * for four more frames. Completion, cancel and render errors each post a RenderTask to this
 * thread.
 */
package app.encoder

import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.media.ImageReader
import android.os.Handler
import android.os.HandlerThread
import com.bilibili.burstlinker.BurstLinker
import app.encoder.media.EncoderState
import render.GlRenderer
import kotlin.jvm.internal.Ref
import java.io.File
import kotlin.concurrent.withLock

/**
 * @description: 生成相应的图片数据，交给视频导出线程
 */
class ExportGenerator(configure: GeneratorCallbacks.() -> Unit) :
    HandlerThread("exportGenerator") {
    /**
     * Bound to this thread's looper, so anything posted here runs on the export thread.
     */
    val handler by lazy {
        Handler(looper)
    }
    lateinit var render: GlRenderer
    lateinit var reader: ImageReader
    var encoder: ExportEncoder? = null
    var callbacks: GeneratorCallbacks? = null
    @Volatile
    var ready = false
    val pendingTasks = mutableListOf<Runnable>()

    init {
        GeneratorCallbacks().apply(configure).also {
            callbacks = it
        }
        start()
    }

    fun startExport(config: ExportConfig) {
        val holder = Ref.IntRef()
        // 创建导出编码器
        val exportEncoder = ExportEncoder {
            onFrame = { bitmap: Bitmap, index: Int ->
                callbacks?.onFrame?.invoke(bitmap, index)
            }
            // Runs on the encoder thread, so the request is posted to the renderer's own handler.
            onBufferLow = {
                val render = render
                render.handler.post {
                    render.renderNext(4)
                }
            }
            // Reports the output path first, then posts a RenderTask here.
            onComplete = {
                callbacks?.onFinished?.invoke(config.outputPath)
                postRender()
            }
            onProgress = { progress: Int ->
                callbacks?.onProgress?.invoke(progress)
            }
            onError = { exception ->
                callbacks?.onError?.invoke(exception)
            }
        }.apply {
            val width = config.width
            val height = config.height
            val outputPath = config.outputPath
            val fps = config.fps

            // This block runs before start() below, so the encoder thread finds encoder already
            // set and skips its initial wait.
            lock.withLock {
                //encoder-initialization
                if (outputPath.endsWith(".gif")) {
                    encoder = GifEncoder().apply {
                        linker =
                            BurstLinker()
                                .apply {
                                    init(
                                        width,
                                        height,
                                        outputPath,
                                        3
                                    )
                                }
                        this.fps = fps
                    }
                } else {
                    encoder = VideoEncoder().apply {
                        encoder = EncoderState(
                            width,
                            height,
                            File(outputPath).apply {
                                // Any existing file at the path is deleted first.
                                if (exists()) delete()
                            },
                            fps
                        ) { e ->
                            callbacks?.onError?.invoke(
                                ExportException("视频导出失败", e)
                            )
                        }
                    }
                }
                // Wakes the encoder thread if it is already parked on this condition.
                condition.signalAll()
            }
        }

        encoder = exportEncoder
        encoder!!.start()

        // The reader matches the export size in RGBA_8888 and holds at most two images, and its
        // listener runs on this thread's handler.
        reader = ImageReader.newInstance(
            config.width,
            config.height,
            PixelFormat.RGBA_8888,
            2
        )
        reader.setOnImageAvailableListener(
            ImageAvailableListener(
                holder,
                config,
                this
            ),
            handler
        )
        // The renderer draws into the reader's surface. On a render error it posts a RenderTask
        // and then forwards the error.
        render = GlRenderer(config, looper, reader.surface) {
            postRender()
            callbacks?.onError?.invoke(it)
        }
    }

    /** Starts the export of [config] once this thread's looper runs. */
    fun execute(config: ExportConfig) {
        val task = Runnable { startExport(config) }
        // ready is read under the same lock onLooperPrepared sets it with, so each task is either
        // posted or queued for draining, never dropped.
        synchronized(pendingTasks) {
            if (ready) handler.post(task) else pendingTasks.add(task)
        }
    }

    /** Stops the export: no more callbacks, the encoder closes its file, rendering ends. */
    fun cancel() {
        // Cleared first so that no generator callback fires after cancellation.
        callbacks = null
        encoder?.apply {
            stopped = true
            callbacks = null
            // Emptying the queue and setting inputDone wakes the encoder thread. Its next pass
            // then finds no frames, closes the encoder and exits; with callbacks cleared, no
            // completion is reported.
            lock.withLock {
                pendingFrames.clear()
                inputDone = true
                condition.signalAll()
            }
        }
        postRender()
    }

    fun postRender() {
        handler.post(
            RenderTask(
                this
            )
        )
    }

    override fun onLooperPrepared() {
        super.onLooperPrepared()
        // Setting ready and copying the queue happen atomically with respect to execute; the tasks
        // then run outside the lock on this thread.
        val tasks = synchronized(pendingTasks) {
            ready = true
            pendingTasks.toList().also { pendingTasks.clear() }
        }
        tasks.forEach { t: Runnable ->
            t.run()
        }
    }

}
