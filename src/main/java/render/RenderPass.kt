/*
 * Base for the passes, pairing a filter of type K with an offscreen FrameBuffer of the same size.
 * setup must run before any draw, since it creates the buffer and then calls the subclass init
 * that builds the filter. release frees both and marks the pass released so that draws return -1.
 */
package render

import android.opengl.GLES30
import app.render2.GlFilter
import app.framebuffer.FrameBuffer

abstract class RenderPass<K : GlFilter>: RenderState() {

    lateinit var canvas: K

    lateinit var buffer: FrameBuffer

    abstract fun init(width: Int, height: Int)

    fun setup(width: Int, height: Int) {
        buffer = FrameBuffer(width, height)
        init(width, height)
    }

    fun release() {
        // Set before anything is freed, so draw calls return -1 instead of touching deleted
        // objects.
        released = true
        // The isInitialized checks let release run even when setup never ran.
        val buffer = if (::buffer.isInitialized) {
            buffer
        } else {
            null
        }
        if (buffer?.created == true) {
            if (buffer.frameBufferId >= 0) {
                val frame = IntArray(1) { buffer.frameBufferId }
                GLES30.glDeleteFramebuffers(1, frame, 0)
                // Ids reset to -1 and created to false, so a second release skips the GL deletes.
                buffer.frameBufferId = -1
            }
            if (buffer.textureId >= 0) {
                val texture = IntArray(1) { buffer.textureId }
                GLES30.glDeleteTextures(1, texture, 0)
                buffer.textureId = -1
            }
            buffer.created = false
        }
        if (this::canvas.isInitialized) {
            canvas.release()
        }
    }

}
