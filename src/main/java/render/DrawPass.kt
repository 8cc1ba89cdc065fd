/*
 * Draws a texture through a GlFilter straight into whatever framebuffer is bound, sized to the
 * filter's width and height, after clearing it to opaque blue.
 */
package render

import android.opengl.GLES30
import app.render2.GlFilter

class DrawPass : RenderState() {

    lateinit var canvas: GlFilter

    private fun checkGlError(op: String) {
        val error = GLES30.glGetError()
        // Throws with the GL error in hex; e.g. 1282 gives "after use program error：0x502".
        check(error == GLES30.GL_NO_ERROR) {
            var msg = error.toString(16)
            msg = "after $op error：0x$msg"
            throw RuntimeException(msg)
        }
    }

    fun draw(texture: Int) {
        // Negative ids and filters whose program is not ready draw nothing; canvas must be
        // assigned before the first call.
        if (texture < 0 || !canvas.programReady) return

        GLES30.glViewport(0, 0, canvas.width, canvas.height)
        GLES30.glClearColor(0f, 0f, 1f, 1f)
        GLES30.glClear(GLES30.GL_COLOR_BUFFER_BIT or GLES30.GL_DEPTH_BUFFER_BIT)
        GLES30.glUseProgram(canvas.program)
        checkGlError("use program")
        canvas.onBeforeDraw()
        checkGlError("draw before ${canvas.program}")

        canvas.drawTexture(
            if (texture == -99) canvas.textureId else texture
        )

        canvas.onAfterDraw()
        // Unbinding leaves no program in use for the GL calls that follow.
        GLES30.glUseProgram(0)
    }

}
