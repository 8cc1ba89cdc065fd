/*
 * Describes one export: output path, frame size, speed, frame counts and fps, plus lambdas
 * supplying each frame's bitmap and alpha.
 */
package app.encoder

import android.graphics.Bitmap

data class ExportConfig(
    val outputPath: String,
    val background: Any,
    val border: Any?,
    val width: Int,
    val height: Int,
    val speed: Int,
    val targetFrameCount: Int,
    val realTextHeight: Int,
    val fps: Int,
    val recyclerable: Boolean,
    val bitmap: () -> Bitmap,
    val alpha: () -> Float
)
