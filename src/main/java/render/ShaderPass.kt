/*
 * Render pass that runs an ExternalOesFilter from the input texture into its framebuffer and
 * returns that framebuffer's texture id, or -1 once released.
 */
package render

import app.render2.ExternalOesFilter

class ShaderPass : RenderPass<ExternalOesFilter>() {

    override fun init(width: Int, height: Int) {
        canvas = ExternalOesFilter().apply {
            this.width = width
            this.height = height
        }
    }

    fun draw(inputTexture: Int): Int {
        if (released) return -1
        canvas.drawFrame(buffer, inputTexture)
        return buffer.textureId
    }
}
