/*
 * Optional listener slots that ExportEncoder fills through its builder lambda and calls while
 * encoding.
 */
package app.encoder

import android.graphics.Bitmap

class EncoderCallbacks {
    var onFrame: ((Bitmap, Int) -> Unit)? = null
    var onBufferLow: (() -> Unit)? = null
    var onProgress: ((Int) -> Unit)? = null
    var onComplete: (() -> Unit)? = null
    var onError: ((app.encoder.ExportException) -> Unit)? = null
}
