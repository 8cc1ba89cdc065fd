/*
 * Samples an external OES texture through the built-in vertex shader; setting textureTarget makes
 * drawTexture and uploadBitmap bind GL_TEXTURE_EXTERNAL_OES instead of GL_TEXTURE_2D.
 */
package app.render2

import android.opengl.GLES11Ext

class ExternalOesFilter : GlFilter(vertexSource = null, fragmentSource = """#version 300 es
#extension GL_OES_EGL_image_external_essl3 : require
precision mediump float;
out vec4 FragColor;
in vec2 textcoord;
uniform samplerExternalOES  inputTexture;
void main() {
  FragColor = texture(inputTexture,textcoord);
}
""", flags = GlFilter.FRAGMENT_FILTER) {
    init {
        textureTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES
    }
}
