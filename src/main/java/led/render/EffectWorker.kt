package led.render

import android.graphics.Color

/**
 * Turns the LED text image of [effect] into dots. It marks the lit cells of the grid (the image,
 * then margin blank columns), then writes the grid column by column into the ring of effect.backupBitmap that TextEffect scrolls through:
 * column g of the endless run goes to cell g % (length - tailLength) + tailLength, and the cells
 * below tailLength repeat the ring's last ones so the window reads on across the wrap. Each pass
 * of the grid starts after the reader took the previous start from `step`. It stops once
 * effect.running is set.
 */
class EffectWorker(private val effect: EffectState, private val shadow: Boolean) : Runnable {
    override fun run() {
        try {
            paint()
        } catch (e: InterruptedException) {
            // stopped by its view
        }
    }

    private fun paint() {
        val image = effect.bitmap ?: return
        val layers = effect.layers ?: return
        val grid = effect.frame
        val rows = image.height
        for (r in 0 until rows) for (c in 0 until image.width) {
            // A pixel counts as lit when its alpha is above 96 of 255.
            if (Color.alpha(image.getPixel(c, r)) > 96) {
                grid.cells[r][c] = 1
                grid.count++
            }
        }
        val offset = effect.tailLength
        val ring = effect.length - offset
        // With no ring cells or no columns there is nothing to fill, and the % below would divide
        // by zero.
        if (ring <= 0 || effect.cols <= 0) return
        // Each dot is 40% of the spacing.
        val size = effect.spacing * 0.4f
        var g = 0
        // Loops until effect.running is set; the worker never ends on its own.
        while (!effect.running) {
            val c = g % effect.cols
            // Each new pass of the grid waits until the reader has taken the previous start and
            // put step back to 0.
            if (c == 0 && g > 0) {
                while (effect.step != 0 && !effect.running) Thread.sleep(10)
                effect.step = g
            }
            // Example: length 100 and tailLength 10 give a ring of 90, so g 95 goes to cell 15.
            val p = g % ring + offset
            // The first round fills a clear bitmap. Later ones wait while the cell still shows
            // on screen, then clear it and the next two.
            while (g >= ring && !LedRenderer.drawScanLine(effect, offset, p - effect.margin + 1, false)) {
                if (effect.running) return
            }
            for (r in 0 until rows) {
                if (grid.cells[r][c] == 0) continue
                grid.marks[r][c] = 1
                // When phase is non-zero, pixels that isPixelFree accepts take the phase colour;
                // the others keep the image colour, made opaque.
                val color = if (effect.phase != 0 && effect.isPixelFree(c, r, effect.cols, rows)) {
                    effect.phase
                } else {
                    image.getPixel(c, r) or 0xFF000000.toInt()
                }
                val across = (r + 0.5f) * effect.spacing
                // A cell whose p - ring is 0 or more is drawn again there, below tailLength, so
                // the tail repeats the ring's end.
                for (cell in intArrayOf(p, p - ring)) {
                    if (cell < 0) continue
                    val along = (cell + 0.5f) * effect.pixelSize
                    // Layer canvases are turned by 90 degrees unless the effect is rotated.
                    val x = if (effect.rotated) across else along
                    val y = if (effect.rotated) along else across - effect.backupBitmap.width
                    // r % 3 spreads the rows over three draw workers.
                    LedRenderer.workers[r % 3].first.add(DrawData(layers, x, y, size, color, effect.shape, shadow))
                }
            }
            effect.lastTime = System.currentTimeMillis()
            g++
        }
    }
}
