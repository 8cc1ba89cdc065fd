/*
 * Two height-by-width integer grids indexed [row][column], plus a counter.
 */
package led.render

class PixelGrid(width: Int, height: Int) {
    var count = 0
    var cells: Array<IntArray> = Array(height) { IntArray(width) }
    var marks: Array<IntArray> = Array(height) { IntArray(width) }
}
