/*
 * Shared state for font downloads: a lazily created fonts folder, running downloads keyed by font
 * value, and the model whose completion gets reported.
 */
package app.font

import android.content.Context
import com.wt.led.model.FontDownloadModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import java.io.File

class FontDownloader(val context: Context, val scope: CoroutineScope) {

    val fontDirectory: String by lazy {
        val fontDir = File(context.filesDir, "fonts")
        if (!fontDir.exists()) fontDir.mkdirs()
        fontDir.absolutePath
    }

    val activeDownloads: HashMap<Int, Pair<FontDownloadModel, Job>> = HashMap()

    var currentModel: FontDownloadModel? = null
}
