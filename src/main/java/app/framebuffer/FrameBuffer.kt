package app.framebuffer

import android.opengl.GLES30

/**
 * An offscreen GL framebuffer of width x height; GlFilter.drawFrame attaches its colour texture
 * on first use. Needs a current GL context.
 */
class FrameBuffer(val width: Int, val height: Int) {
    var frameBufferId = -1
    var textureId = -1
    var created = false

    /**
     * Only the framebuffer id is made here; textureId stays -1 until drawFrame attaches one.
     */
    init {
        val ids = IntArray(1)
        GLES30.glGenFramebuffers(1, ids, 0)
        frameBufferId = ids[0]
        created = true
    }
}
