/*
 * Holds two opaque colours, a 1.5 scale and an x/y offset defaulting to -10.
 */
package led.render

import android.graphics.Color

class ColorElement(
    var offsetX: Float = -10f,
    var offsetY: Float = -10f
) : TextEffect() {
    val primaryColor = Color.argb(255, 31, 244, 237)
    val secondaryColor = Color.argb(255, 253, 45, 85)
    val scale = 1.5f
}
