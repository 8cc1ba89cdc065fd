/*
 * Render pass that runs a plain GlFilter into its framebuffer and returns that framebuffer's
 * texture id, or -1 once released.
 */
package render

import app.render2.GlFilter

class FilterPass : RenderPass<GlFilter>() {

    override fun init(width: Int, height: Int) {
        canvas = GlFilter().apply {
            this.width = width
            this.height = height
        }
    }

    fun draw(inputTexture: Int): Int {
        if (released) return -1
        // -99 makes the filter draw its own texture
        canvas.drawFrame(buffer, -99)
        return buffer.textureId
    }
}
