/*
 * Renders export frames with EGL and GLES 3 on one looper thread. The constructor posts setup to
 * that thread, and if setup succeeds it starts a chain of posted frames. Each frame passes through
 * a chain of passes: a background from filterPass or from shaderPass on the decoded video texture,
 * then bitmapPass, then alphaPass when the border is a Bitmap, then drawPass. The frame is then
 * stamped with a presentation time and swapped into the surface. release may be called from any
 * thread. It marks the renderer released and does its EGL teardown on the looper. guard turns any
 * exception into a single onError call.
 */
package render

import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLExt
import android.opengl.EGLSurface
import android.opengl.GLES11Ext
import android.os.Handler
import android.os.Looper
import android.view.Surface
import app.encoder.ExportConfig
import app.encoder.ExportException
import app.encoder.VideoDecoder
import app.glutil.ErrorLogger
import app.render2.GlFilter
import kotlin.concurrent.withLock

/**
 * Draws the export's frames with GL into [surface] (the export's ImageReader): the background
 * (a still bitmap, or the template's video through VideoDecoder), the marquee snapshot at its alpha,
 * then the frame art. It sets up on [looper] and renders a first run of frames; renderNext adds
 * more. Failures go to [onError].
 */
class GlRenderer(
    private val config: ExportConfig,
    looper: Looper,
    private val surface: Surface,
    private val onError: (ExportException) -> Unit
) {
    /**
     * Every EGL and GL call runs on this handler's looper, the thread where the context is made
     * current.
     */
    val handler = Handler(looper)
    private var display: EGLDisplay? = null
    private var context: EGLContext? = null
    private var eglSurface: EGLSurface? = null
    private val filterPass = FilterPass()
    private val shaderPass = ShaderPass()
    private val bitmapPass = BitmapPass(config)
    private val alphaPass = AlphaPass()
    private val drawPass = DrawPass()
    private var decoder: VideoDecoder? = null
    private var videoTexture: SurfaceTexture? = null
    /**
     * This stays -1 until startVideo creates an external OES texture. It is read only when decoder
     * is set.
     */
    private var videoTextureId = -1
    /**
     * Counts the frames drawn so far. It gives each frame's presentation time and stops renderNext
     * at targetFrameCount.
     */
    private var rendered = 0
    /**
     * Volatile because release may run on another thread and set this flag before posting itself
     * to the looper.
     */
    @Volatile
    private var released = false

    /**
     * Setup runs on the looper because the EGL context is current only on the thread that calls
     * eglMakeCurrent. Only a successful setup starts the first ten frames. A failed setup has
     * already called onError.
     */
    init {
        handler.post {
            if (setup()) renderNext(10)
        }
    }

    private fun setup(): Boolean = guard("GL setup") {
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        check(display != null && display != EGL14.EGL_NO_DISPLAY) { "eglGetDisplay" }
        val version = IntArray(2)
        check(EGL14.eglInitialize(display, version, 0, version, 1)) { "eglInitialize" }
        val configs = arrayOfNulls<EGLConfig>(1)
        val count = IntArray(1)
        // Asks for RGBA8888, GLES 3 and the recordable flag, which lets the surface feed a
        // consumer such as a reader. Only the first matching config is used.
        val attributes = intArrayOf(
            EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGLExt.EGL_OPENGL_ES3_BIT_KHR, EGL_RECORDABLE_ANDROID, 1, EGL14.EGL_NONE
        )
        check(EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0) && count[0] > 0) { "eglChooseConfig" }
        context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT, intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 3, EGL14.EGL_NONE), 0)
        check(context != null && context != EGL14.EGL_NO_CONTEXT) { "eglCreateContext" }
        eglSurface = EGL14.eglCreateWindowSurface(display, configs[0], surface, intArrayOf(EGL14.EGL_NONE), 0)
        check(eglSurface != null && eglSurface != EGL14.EGL_NO_SURFACE && EGL14.eglMakeCurrent(display, eglSurface, eglSurface, context)) { "eglMakeCurrent" }

        val width = config.width
        val height = config.height
        // A Bitmap is uploaded once into filterPass as a still background. An AssetFileDescriptor
        // goes through the video path instead.
        when (val background = config.background) {
            is Bitmap -> {
                filterPass.setup(width, height)
                filterPass.canvas.uploadBitmap(background)
            }
            is AssetFileDescriptor -> startVideo(background, width, height)
        }
        bitmapPass.setup(width, height)
        (config.border as? Bitmap)?.let {
            alphaPass.setup(width, height)
            alphaPass.canvas.uploadBitmap(it)
        }
        drawPass.canvas = GlFilter().apply {
            this.width = width
            this.height = height
        }
    }

    private fun startVideo(video: AssetFileDescriptor, width: Int, height: Int) {
        val extractor = MediaExtractor()
        extractor.setDataSource(video.fileDescriptor, video.startOffset, video.length)
        // first throws when no track has a video/ mime type. guard then reports that as a GL setup
        // failure.
        val track = (0 until extractor.trackCount).first {
            extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("video/") == true
        }
        extractor.selectTrack(track)
        val format = extractor.getTrackFormat(track)
        videoTextureId = ErrorLogger.createTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, width, height)
        val texture = SurfaceTexture(videoTextureId)
        videoTexture = texture
        val codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)!!)
        // The codec decodes into a Surface backed by the external texture, so its frames reach GL
        // through updateTexImage.
        codec.configure(format, Surface(texture), null, 0)
        codec.start()
        shaderPass.setup(width, height)
        decoder = VideoDecoder().also {
            it.demuxer = extractor
            it.codec = codec
            // started is set under the decoder's lock, and signalAll wakes any thread waiting on
            // frameAvailable so it sees the flag.
            it.lock.withLock {
                it.started = true
                it.frameAvailable.signalAll()
            }
        }
    }

    /** Draws up to [count] more frames, one per message, so the reader can take each in between. */
    fun renderNext(count: Int) {
        // This stops when count is spent, after release, or at the frame target. For example, with
        // targetFrameCount 25 the initial call draws frames 0 to 9, and later calls continue from
        // rendered.
        if (count <= 0 || released || rendered >= config.targetFrameCount) return
        val ok = guard("GL frame $rendered") {
            // With video, the newest decoded frame is latched into the texture. outputPending is
            // then cleared and the decoder's waiter woken before shaderPass draws the frame.
            // Without video, filterPass draws the still bitmap.
            val background = decoder?.let { video ->
                videoTexture?.updateTexImage()
                video.lock.withLock {
                    video.outputPending = false
                    video.frameAvailable.signalAll()
                }
                shaderPass.draw(videoTextureId)
            } ?: filterPass.draw(GlFilter.BITMAP_TEXTURE_ID)
            val content = bitmapPass.draw(background)
            drawPass.draw(if (config.border is Bitmap) alphaPass.draw(content) else content)
            // Presentation time is in nanoseconds. Frame n is at n * 1e9 / fps, so at 30 fps frame
            // 3 falls at 100,000,000. Multiplying before dividing in Long keeps the
            // whole-nanosecond value.
            EGLExt.eglPresentationTimeANDROID(display, eglSurface, rendered * 1_000_000_000L / config.fps)
            EGL14.eglSwapBuffers(display, eglSurface)
            rendered++
        }
        // Each next frame is posted as a separate message, so the reader and other messages such
        // as release can run between frames. A failed frame ends the chain.
        if (ok) handler.post { renderNext(count - 1) }
    }

    /** Frees passes, video decoding and the EGL objects. */
    fun release() {
        // The flag is set before the thread check, so renderNext messages already queued return
        // early.
        released = true
        if (Looper.myLooper() != handler.looper) {
            handler.post { release() }
            return
        }
        // runCatching keeps one pass that fails to release from stopping the others.
        listOf(filterPass, shaderPass, bitmapPass, alphaPass).forEach { runCatching { it.release() } }
        decoder?.let {
            // The stop flag plus a signal under the lock lets a waiting decoder thread notice that
            // it should stop.
            it.stopRequested = true
            it.lock.withLock { it.frameAvailable.signalAll() }
        }
        videoTexture?.release()
        if (display != null) {
            // The context is unbound before the surface and context are destroyed. Setting display
            // to null makes a second release skip this block.
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
            EGL14.eglDestroySurface(display, eglSurface)
            EGL14.eglDestroyContext(display, context)
            EGL14.eglTerminate(display)
            display = null
        }
    }

    /**
     * Any Exception from the block becomes one ExportException tagged with what, and the false
     * result stops setup or the frame chain.
     */
    private inline fun guard(what: String, block: () -> Unit): Boolean = try {
        block()
        true
    } catch (e: Exception) {
        onError(ExportException(what, e))
        false
    }

    private companion object {
        /**
         * EGL14 has no recordable attribute, so it is declared here with its value from the
         * Android EGL extension.
         */
        const val EGL_RECORDABLE_ANDROID = 0x3142
    }
}
