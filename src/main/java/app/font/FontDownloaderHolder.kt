package app.font

import android.content.Context
import kotlinx.coroutines.CoroutineScope

class FontDownloaderHolder(context: Context, val scope: CoroutineScope) {
    /**
     * The downloader is built on first access and reused afterwards.
     */
    val downloader: FontDownloader by lazy { FontDownloader(context, scope) }
}
