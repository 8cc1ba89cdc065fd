/*
 * Compiles a GLSL ES 3.0 program and builds a vertex array that draws one textured quad from four
 * vertices and six indices; all of this is GL work, so construction needs a current GL context.
 * drawFrame binds a target framebuffer, clears it, activates the program and calls onBeforeDraw,
 * drawTexture and onAfterDraw in that order, so subclasses can set uniforms or add passes.
 * uploadBitmap fills the filter's own texture, which drawFrame selects when given
 * BITMAP_TEXTURE_ID, and release frees every GL object.
 */
package app.render2

import android.graphics.Bitmap
import android.opengl.GLES30
import android.opengl.GLUtils
import android.opengl.Matrix
import android.text.TextUtils
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import app.framebuffer.FrameBuffer
import app.glutil.ErrorLogger

open class GlFilter @JvmOverloads constructor(vertexSource: String?, fragmentSource: String, flags: Int) {

    /** Draws its input unchanged, with both built-in shaders. */
    constructor() : this(null, "", FRAGMENT_FILTER or VERTEX_FILTER)

    /**
     * Subclasses use width and height as the viewport in onAfterDraw; both stay 0 until the caller
     * sets them.
     */
    var width = 0
    var height = 0
    /**
     * Multiplies vertex positions in the built-in vertex shader; subclasses may swap the array
     * reference for a draw.
     */
    var mvpMatrix = FloatArray(16)
    private val vertexShader: String?
    private val fragmentShader: String
    /**
     * Each vertex holds 2 position floats then 2 texture-coordinate floats, so the stride is 4
     * bytes × 2 × 2 = 16 and coordinates start at byte 8.
     */
    private val vertexComponents = 2
    private var textureLocation = -1
    private var mvpMatrixLocation = -1
    private var transformMatrixLocation = -1
    private var textureWidth = 0
    private var textureHeight = 0
    /**
     * Read by drawTexture and uploadBitmap when binding, so a subclass must set it before either
     * runs.
     */
    protected var textureTarget = GLES30.GL_TEXTURE_2D
    /**
     * Created by uploadBitmap; drawn when drawFrame receives BITMAP_TEXTURE_ID.
     */
    var textureId = -1
        private set
    var programReady = false
        private set
    /**
     * Multiplies texture coordinates before they reach the fragment shader.
     */
    var transformMatrix = FloatArray(16)
    private var vertexBuffer = -1
    private var vertexArray = -1
    private var elementBuffer = -1
    var program = -1
        private set
    private var texCoordLocation = -1


    init {

        // FRAGMENT_FILTER selects the built-in vertex shader; without it vertexShader is null and
        // no program is built.
        vertexShader = when {
            (flags and FRAGMENT_FILTER) != 0 -> baseVertexShader
            else -> null
        }
        // VERTEX_FILTER replaces fragmentSource with the built-in fragment shader: flags 0x01
        // gives built-in vertex plus the caller's fragment, and 0x03 ignores fragmentSource
        // entirely.
        fragmentShader = when {
            (flags and VERTEX_FILTER) != 0 -> baseFragmentShader
            else -> fragmentSource
        }

        when {
            // An absent or empty shader leaves programReady false and program -1, but the quad
            // buffers below are still created.
            TextUtils.isEmpty(vertexShader) or TextUtils.isEmpty(fragmentShader) -> {
                program = -1
                texCoordLocation = -1
                textureLocation = -1
                programReady = false
            }
            else -> {
                // A shader id of 0 means compilation failed, and construction aborts with an
                // exception.
                val vertexShaderId = ErrorLogger.createShader(GLES30.GL_VERTEX_SHADER, vertexShader!!)
                if (vertexShaderId == 0)
                    throw RuntimeException("create v_shader failed")
                val fragmentShaderId = ErrorLogger.createShader(GLES30.GL_FRAGMENT_SHADER, fragmentShader)
                if (fragmentShaderId == 0)
                    throw RuntimeException("create f_shader failed")
                val programId = when {
                    fragmentShaderId == 0 -> 0
                    else -> {
                        // A program id of 0 or a failed link throws; a link failure includes the
                        // GL info log in the message.
                        val mProgram = GLES30.glCreateProgram().apply {
                            ErrorLogger.log("glCreateProgram")
                            if (this == 0) throw RuntimeException("creat program failed")
                            GLES30.glAttachShader(this, vertexShaderId)
                            ErrorLogger.log("glAttachShader")
                            GLES30.glAttachShader(this, fragmentShaderId)
                            ErrorLogger.log("glAttachShader")
                            GLES30.glLinkProgram(this)
                            val linkStatus = IntArray(1)
                            GLES30.glGetProgramiv(this, GLES30.GL_LINK_STATUS, linkStatus, 0)
                            if (linkStatus[0] != GLES30.GL_TRUE) throw RuntimeException("can't link program：${GLES30.glGetProgramInfoLog(this)}")
                            // After a successful link the program keeps its linked code, so the
                            // shader objects can be detached and deleted.
                            GLES30.glDetachShader(this, vertexShaderId)
                            GLES30.glDetachShader(this, fragmentShaderId)
                            GLES30.glDeleteShader(vertexShaderId)
                            GLES30.glDeleteShader(fragmentShaderId)
                        }
                        mProgram
                    }
                }
                program = programId
                // Fixed at 1 to match `layout (location=1)` of aTextCoord in the built-in vertex
                // shader; position uses location 0.
                texCoordLocation = 1
                // Each lookup returns -1 when the linked shaders lack that uniform, and GL ignores
                // glUniform calls made with -1.
                textureLocation = GLES30.glGetUniformLocation(programId, "inputTexture")
                mvpMatrixLocation = GLES30.glGetUniformLocation(this.program, "mvpMatrix")
                transformMatrixLocation = GLES30.glGetUniformLocation(this.program, "transformMatrix")
                programReady = true
            }
        }

        // The VAO records the attribute layout and element-buffer binding set up below, so
        // drawTexture only has to bind it.
        val vaos = intArrayOf(vertexArray)
        GLES30.glGenVertexArrays(1, vaos, 0)
        vertexArray = vaos[0]
        ErrorLogger.log("gen vao $vertexArray")
        GLES30.glBindVertexArray(vertexArray)
        ErrorLogger.log("bind vao $vertexArray")

        val vertexBuffers = intArrayOf(vertexBuffer, elementBuffer)
        GLES30.glGenBuffers(2, vertexBuffers, 0)
        vertexBuffer = vertexBuffers[0]
        elementBuffer = vertexBuffers[1]
        // GL reads client data only from direct buffers in native byte order; each float takes 4
        // bytes.
        val quadVerticesBuffer = ByteBuffer.allocateDirect(ErrorLogger.quadVertices.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(ErrorLogger.quadVertices)
        quadVerticesBuffer.position(0)
        quadVerticesBuffer.position(0)
        GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, vertexBuffer)
        // 32 × capacity / 8 equals capacity × 4 bytes, e.g. 16 floats upload 64 bytes.
        GLES30.glBufferData(GLES30.GL_ARRAY_BUFFER, 32 * quadVerticesBuffer.capacity() / 8, quadVerticesBuffer, GLES30.GL_STATIC_DRAW)
        ErrorLogger.log("bind buffer")
        GLES30.glBindBuffer(GLES30.GL_ELEMENT_ARRAY_BUFFER, elementBuffer)
        // Two triangles sharing vertices 1 and 2 cover the quad's four corners.
        val elements = intArrayOf(
            0, 1, 2,
            3, 2, 1
        )
        // This local shadows the elementBuffer field, which keeps the GL buffer name generated
        // above.
        val elementBuffer = ByteBuffer.allocateDirect(6 * 4).order(ByteOrder.nativeOrder()).asIntBuffer().put(elements)
        elementBuffer.position(0)
        elementBuffer.position(0)
        // Six ints at 4 bytes each upload 24 bytes.
        GLES30.glBufferData(GLES30.GL_ELEMENT_ARRAY_BUFFER, 32 * elementBuffer.capacity() / 8, elementBuffer, GLES30.GL_STATIC_DRAW)
        ErrorLogger.log("bind element")
        GLES30.glEnableVertexAttribArray(0)
        // Attribute 0 reads two position floats at offset 0; each attribute pointer keeps the
        // buffer bound at this call, so unbinding GL_ARRAY_BUFFER afterwards does not affect it.
        GLES30.glVertexAttribPointer(0, vertexComponents, GLES30.GL_FLOAT, false, 4 * vertexComponents * 2, 0)
        GLES30.glEnableVertexAttribArray(texCoordLocation)
        GLES30.glVertexAttribPointer(texCoordLocation, 2, GLES30.GL_FLOAT, false, 4 * vertexComponents * 2, 4 * vertexComponents)

        // Unbind the array buffer, then reset to the default VAO
        GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, 0)

        // The element-buffer binding stays stored in the VAO, because the VAO is unbound before
        // any other element buffer is bound.
        GLES30.glBindVertexArray(0)

        // Init as identity
        Matrix.setIdentityM(transformMatrix, 0)
        Matrix.setIdentityM(mvpMatrix, 0)
    }

    /**
     * Frees the uploaded texture when one exists, plus the buffers, VAO and program; any exception
     * is caught and discarded, and a GL context must be current.
     */
    fun release() {
        try {
            if (textureId != -1) GLES30.glDeleteTextures(1, intArrayOf(textureId), 0)
            GLES30.glDeleteBuffers(2, intArrayOf(vertexBuffer, elementBuffer), 0)
            GLES30.glDeleteVertexArrays(1, intArrayOf(vertexArray), 0)
            GLES30.glDeleteProgram(program)
        } catch (e: Exception) {
            e.message
        }
    }

    fun drawFrame(frameBuffer: FrameBuffer, textureId: Int) {
        // Framebuffer id 0 or below is rejected with IllegalArgumentException before any GL state
        // changes.
        if (frameBuffer.frameBufferId <= 0) throw IllegalArgumentException("FrameBuffer < 0")
        GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, frameBuffer.frameBufferId)
        // framebuffer incomplete: recreate its texture and attach it
        if (GLES30.glCheckFramebufferStatus(GLES30.GL_FRAMEBUFFER) != GLES30.GL_FRAMEBUFFER_COMPLETE) {
            // The color attachment is rebuilt at the framebuffer's own size; glTexImage2D with a
            // null buffer allocates storage without pixel data.
            if (frameBuffer.textureId > 0) GLES30.glDeleteTextures(1, intArrayOf(frameBuffer.textureId), 0)
            frameBuffer.textureId = ErrorLogger.createTexture(GLES30.GL_TEXTURE_2D, frameBuffer.width, frameBuffer.height)
            GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, frameBuffer.textureId)
            GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, frameBuffer.frameBufferId)
            GLES30.glFramebufferTexture2D(GLES30.GL_FRAMEBUFFER, GLES30.GL_COLOR_ATTACHMENT0, GLES30.GL_TEXTURE_2D, frameBuffer.textureId, 0)
            GLES30.glTexImage2D(GLES30.GL_TEXTURE_2D, 0, GLES30.GL_RGBA, frameBuffer.width, frameBuffer.height, 0, GLES30.GL_RGBA, GLES30.GL_UNSIGNED_BYTE, null as Buffer?)
        }
        GLES30.glViewport(0, 0, frameBuffer.width, frameBuffer.height)
        // Clears to opaque green, so any area the quad leaves uncovered stays green.
        GLES30.glClearColor(0f, 1f, 0f, 1f)
        GLES30.glClear(GLES30.GL_COLOR_BUFFER_BIT)
        GLES30.glUseProgram(program)
        // Fail fast on any pending GL error
        val useOp = "use program $program"
        // Reads the GL error flag and throws with the code printed in hex, stopping the frame
        // before drawing.
        val useError = GLES30.glGetError()
        if (useError != GLES30.GL_NO_ERROR) throw RuntimeException("after $useOp error：0x${useError.toString(16)}")
        onBeforeDraw()
        val drawOp = "draw before $program"
        val drawError = GLES30.glGetError()
        if (drawError != GLES30.GL_NO_ERROR) throw RuntimeException("after $drawOp error：0x${drawError.toString(16)}")
        // The sentinel BITMAP_TEXTURE_ID (-99) selects this filter's uploaded texture; any other
        // value is drawn as given.
        drawTexture(if (textureId == BITMAP_TEXTURE_ID) {
            this.textureId
        } else {
            textureId
        })
        // Runs while the target framebuffer and program are still bound, so subclasses can draw
        // extra passes into the same target.
        onAfterDraw()
        GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, 0)
        GLES30.glUseProgram(0)
    }


    /**
     * Called with the program active and the target bound, before the main draw, so subclasses can
     * set their own uniforms here.
     */
    open fun onBeforeDraw() = Unit

    open fun onAfterDraw() = Unit

    /**
     * Binds the texture to unit 0, uploads both matrices, draws six indices from the VAO and
     * unbinds; it expects the program to be active already.
     */
    open fun drawTexture(textureId: Int) {
        // Sample the input from texture unit 0
        GLES30.glActiveTexture(GLES30.GL_TEXTURE0)
        ErrorLogger.log("activtive texture")
        GLES30.glBindTexture(textureTarget, textureId)
        ErrorLogger.log("bind texture ${textureId}")
        GLES30.glUniform1i(textureLocation, 0)
        GLES30.glUniformMatrix4fv(mvpMatrixLocation, 1, false, mvpMatrix, 0)
        GLES30.glUniformMatrix4fv(transformMatrixLocation, 1, false, transformMatrix, 0)
        ErrorLogger.log("before bind vertex")
        GLES30.glBindVertexArray(vertexArray)
        ErrorLogger.log("bind vertex array $vertexArray $mvpMatrixLocation $transformMatrixLocation")
        GLES30.glDrawElements(GLES30.GL_TRIANGLES, 6, GLES30.GL_UNSIGNED_INT, 0)
        ErrorLogger.log("draw")
        GLES30.glBindVertexArray(0)
        GLES30.glBindTexture(textureTarget, 0)
        ErrorLogger.log("unbind")
    }

    /**
     * Allocates a new texture only on the first call or when the size changes: 640×480 followed by
     * another 640×480 reuses the texture, while a later 1280×720 creates a new one.
     */
    fun uploadBitmap(image: Bitmap) {
        if (textureId == -1 || textureHeight != image.height || textureWidth != image.width) {
            textureWidth = image.width
            textureHeight = image.height
            textureId = ErrorLogger.createTexture(textureTarget, textureWidth, textureHeight)
        }
        GLES30.glBindTexture(textureTarget, textureId)
        // texSubImage2D only replaces pixels, so it relies on the storage that createTexture
        // allocated at the bitmap's size.
        GLUtils.texSubImage2D(textureTarget, 0, 0, 0, image)
    }

    companion object {
        /**
         * Bit flags, combined with `or` in the constructor's flags argument.
         */
        const val FRAGMENT_FILTER = 0x01
        const val VERTEX_FILTER = 0x02
        const val BITMAP_TEXTURE_ID = -99
        /**
         * Transforms positions by mvpMatrix and texture coordinates by transformMatrix, passing
         * only xy to the fragment stage.
         */
        private const val baseVertexShader = """#version 300 es
precision mediump float;
layout (location=0) in vec4 aPosition;
layout (location=1) in vec4 aTextCoord;
uniform mat4 mvpMatrix;
uniform mat4 transformMatrix;
out vec2 textcoord;
void main() {
gl_Position  = mvpMatrix*aPosition;
textcoord = (transformMatrix*aTextCoord).xy;
}
"""


        /**
         * Outputs each sample of inputTexture unchanged.
         */
        private const val baseFragmentShader = """#version 300 es
precision mediump float;
out vec4 FragColor;
in vec2 textcoord;
uniform sampler2D inputTexture;
void main() {
FragColor = texture(inputTexture,textcoord);
}
"""
    }
}
