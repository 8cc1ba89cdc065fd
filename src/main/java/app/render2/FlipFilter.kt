/*
 * Draws its input as AlphaFilter does, then blends its own uploaded texture on top, upside down.
 * It does this by swapping mvpMatrix for a y-mirror matrix for that single draw and restoring it
 * afterwards.
 */
package app.render2

import android.opengl.GLES30
import android.opengl.Matrix

class FlipFilter : GlFilter(null, """#version 300 es
precision mediump float;
out vec4 FragColor;
in vec2 textcoord;
uniform sampler2D inputTexture;
uniform float alpha;
void main() {
vec4 sourceColor = texture(inputTexture,textcoord);
FragColor = vec4(sourceColor.rgb,min(alpha,sourceColor.w));
}
""", GlFilter.FRAGMENT_FILTER) {
    private var alphaLocation = -1
    private var alpha = 1f
    private val flipMatrix = FloatArray(16).apply {
        Matrix.setIdentityM(this, 0)
        Matrix.scaleM(this, 0, 1f, -1f, 1f)
        Matrix.translateM(this, 0, 0f, 2f, 0f)
    }

    override fun onBeforeDraw() {
        if(alphaLocation == -1){
            alphaLocation = GLES30.glGetUniformLocation(program, "alpha")
        }
        GLES30.glUniform1f(alphaLocation, 1.0f)
    }

    override fun onAfterDraw() {
        GLES30.glViewport(0, 0, width, height)
        GLES30.glEnable(GLES30.GL_BLEND)
        GLES30.glBlendFunc(GLES30.GL_ONE, GLES30.GL_ONE_MINUS_SRC_ALPHA)
        val matrixBackup = mvpMatrix
        GLES30.glUniform1f(alphaLocation, alpha)
        // The matrix is rebuilt here as a pure y-mirror, e.g. a vertex at y 0.5 lands at -0.5,
        // replacing what was set at construction.
        Matrix.setIdentityM(flipMatrix, 0)
        Matrix.scaleM(flipMatrix, 0, 1f, -1f, 1f)
        mvpMatrix = flipMatrix
        drawTexture(textureId)
        // The original array reference is put back, so later draws use the unflipped matrix.
        mvpMatrix = matrixBackup
        GLES30.glDisable(GLES30.GL_BLEND)
    }
}
