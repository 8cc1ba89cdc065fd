/*
 * Render pass that runs an AlphaFilter from the input texture into its own framebuffer and returns
 * that framebuffer's texture id, or -1 once released.
 */
package render

import app.render2.AlphaFilter

class AlphaPass: RenderPass<AlphaFilter>() {

    override fun init(width: Int, height: Int) {
        canvas = AlphaFilter().apply {
            this.width = width
            this.height = height
        }
    }

    fun draw(texture: Int): Int {
        if (released) return -1
        canvas.drawFrame(buffer, texture)
        return buffer.textureId
    }
}
