package app.glutil

import android.opengl.GLES30
import android.util.Log

/** GL helpers of the render filters: shaders, textures, error logging and the full-screen quad. */
object ErrorLogger {
    /** x, y, u, v for the four corners, drawn as triangles 0-1-2 and 3-2-1. */
    val quadVertices = floatArrayOf(
        -1f, -1f, 0f, 0f,
        1f, -1f, 1f, 0f,
        -1f, 1f, 0f, 1f,
        1f, 1f, 1f, 1f
    )

    /** Logs the pending GL error after [op], if any. */
    fun log(op: String) {
        val error = GLES30.glGetError()
        // glGetError returns one error per call; others stay for later calls.
        if (error != GLES30.GL_NO_ERROR) Log.e("GlFilter", "$op: glError 0x${error.toString(16)}")
    }

    /** Compiles a shader; 0 when it fails. */
    fun createShader(type: Int, source: String): Int {
        val shader = GLES30.glCreateShader(type)
        // 0 when the type is invalid or no context is current.
        if (shader == 0) return 0
        GLES30.glShaderSource(shader, source)
        GLES30.glCompileShader(shader)
        val status = IntArray(1)
        GLES30.glGetShaderiv(shader, GLES30.GL_COMPILE_STATUS, status, 0)
        if (status[0] == 0) {
            // The info log is read before the delete, since it goes with the shader.
            Log.e("GlFilter", GLES30.glGetShaderInfoLog(shader))
            GLES30.glDeleteShader(shader)
            return 0
        }
        return shader
    }

    /** A linear, edge-clamped texture on [target]; for GL_TEXTURE_2D with storage of width x height. */
    fun createTexture(target: Int, width: Int, height: Int): Int {
        val ids = IntArray(1)
        GLES30.glGenTextures(1, ids, 0)
        GLES30.glBindTexture(target, ids[0])
        // Linear filtering without mipmaps keeps the texture complete without glGenerateMipmap.
        GLES30.glTexParameteri(target, GLES30.GL_TEXTURE_MIN_FILTER, GLES30.GL_LINEAR)
        GLES30.glTexParameteri(target, GLES30.GL_TEXTURE_MAG_FILTER, GLES30.GL_LINEAR)
        GLES30.glTexParameteri(target, GLES30.GL_TEXTURE_WRAP_S, GLES30.GL_CLAMP_TO_EDGE)
        GLES30.glTexParameteri(target, GLES30.GL_TEXTURE_WRAP_T, GLES30.GL_CLAMP_TO_EDGE)
        if (target == GLES30.GL_TEXTURE_2D) {
            // Null data allocates storage without uploading pixels; other targets, such as
            // external textures, get no storage here.
            GLES30.glTexImage2D(target, 0, GLES30.GL_RGBA, width, height, 0, GLES30.GL_RGBA, GLES30.GL_UNSIGNED_BYTE, null)
        }
        // Any error from the calls above is logged under this texture's id.
        log("create texture ${ids[0]}")
        return ids[0]
    }
}
