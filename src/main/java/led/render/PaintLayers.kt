/*
 * Groups parallel per-layer canvases, paints and optional shadow paints, indexed together, with
 * two switches.
 */
package led.render

import android.graphics.Canvas
import android.graphics.Paint

class PaintLayers(
    var canvases: List<Canvas>?,
    var paints: List<Paint>?,
    var shadowPaints: List<Paint>? = null,
    var useShadow: Boolean = false,
    var enabled: Boolean = true
)
