/*
 * One shape draw: target layers, centre, half-size, colour, shape and shadow permission.
 */
package led.render

data class DrawData(
    var context: PaintLayers,
    var x: Float,
    var y: Float,
    var radius: Float,
    var color: Int,
    var led: Shape,
    var allowShadow: Boolean
)
