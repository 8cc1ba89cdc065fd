package app.encoder

import android.graphics.Bitmap

class GeneratorCallbacks {
    var onFrame: ((Bitmap, Int) -> Unit)? = null
    var onProgress: ((Int) -> Unit)? = null
    var onFinished: ((String) -> Unit)? = null
    var onError: ((ExportException) -> Unit)? = null

    /** Hands every exported frame to [sink] as well. */
    fun saveTest(sink: (Bitmap, Int) -> Unit) {
        onFrame = sink
    }
}
