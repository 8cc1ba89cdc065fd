/*
 * Draws its input through a shader that sets each pixel's alpha to the smaller of the `alpha`
 * uniform and the sampled alpha. It then draws its own uploaded texture over that result in
 * onAfterDraw, using premultiplied-alpha blending.
 */
package app.render2

import android.opengl.GLES30

class AlphaFilter : GlFilter(null, """#version 300 es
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

    override fun onBeforeDraw() {
        if(alphaLocation == -1){
            alphaLocation = GLES30.glGetUniformLocation(program, "alpha")
        }
        // With alpha at 1.0 the min() leaves every sampled alpha unchanged.
        GLES30.glUniform1f(alphaLocation, 1.0f)
    }

    override fun onAfterDraw() {
        GLES30.glViewport(0, 0, width, height)
        GLES30.glEnable(GLES30.GL_BLEND)
        GLES30.glBlendFunc(GLES30.GL_ONE, GLES30.GL_ONE_MINUS_SRC_ALPHA)
        GLES30.glUniform1f(alphaLocation, 1f)
        drawTexture(textureId)
        GLES30.glDisable(GLES30.GL_BLEND)
    }
}
