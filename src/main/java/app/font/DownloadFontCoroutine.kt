/*
 * Downloads one font into the fonts folder and mirrors its progress onto the model on the main
 * thread. Each flow value becomes downloadProgress and goes to onProgress; a value above 1 clears
 * the activeDownloads entry and shouldDownload. If the flow ends with shouldDownload still set,
 * the file and entry are dropped and progress becomes -1.
 */
package app.font

import cache.FontCacheKeyFactory
import com.wt.led.model.FontDownloadModel
import com.wt.led.model.TextFont
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import java.io.File

internal suspend fun CoroutineScope.downloadFontCoroutine(
    downloader: FontDownloader,
    font: TextFont,
    model: FontDownloadModel,
    onProgress: (down: Boolean, complete: Boolean) -> Unit
) {
    val file = File(downloader.fontDirectory, font.fileName)
    val uri = "font/${font.prefix}/${font.fileName}"

    model.downloadProgress = 0f
    FontCacheKeyFactory.download(file, uri).onCompletion {
        // A finished download keeps its file; a failed or cancelled one is deleted and dropped.
        if (!model.shouldDownload) return@onCompletion
        file.delete()
        downloader.activeDownloads.remove(font.value)
        withContext(Dispatchers.Main.immediate) {
            model.downloadProgress = -1f
            onProgress(false, false)
        }
    }.collectLatest {
        withContext(Dispatchers.Main.immediate) {
            model.downloadProgress = it
            // A progress above 1 marks a finished download
            if (it > 1f) {
                downloader.activeDownloads.remove(font.value)
                model.shouldDownload = false
            }
            // Completion is reported only while this model is the downloader's currentModel, so a
            // finished download whose model was replaced reports (true, false).
            onProgress(true, model == downloader.currentModel && it > 1f)
        }
    }
}
