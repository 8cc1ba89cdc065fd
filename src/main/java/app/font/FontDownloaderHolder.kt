package app.font

import android.content.Context
import com.wt.led.model.FontDownloadModel
import com.wt.led.model.TextFont
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException

class FontDownloaderHolder(private val context: Context, val scope: CoroutineScope) {
    /**
     * The downloader is built on first access and reused afterwards.
     */
    val downloader: FontDownloader by lazy { FontDownloader(context, scope) }

    /**
     * A font is there when it ships in assets/font or was downloaded into the fonts folder.
     */
    fun isExist(font: TextFont): Boolean =
        runCatching { context.assets.open("font/${font.fileName}").close() }.isSuccess ||
                File(downloader.fontDirectory, font.fileName).exists()

    /**
     * Downloads the model's font once at a time per font; onProgress gets (running, complete).
     */
    fun download(model: FontDownloadModel, onProgress: (Boolean, Boolean) -> Unit) {
        val font = model.font ?: return
        downloader.currentModel = model
        if (downloader.activeDownloads.containsKey(font.value)) return
        val job = scope.launch {
            // A failure has already been reported through onProgress by the time it arrives here.
            try { downloadFontCoroutine(downloader, font, model, onProgress) } catch (_: IOException) { }
        }
        if (job.isActive) downloader.activeDownloads[font.value] = model to job
    }
}
