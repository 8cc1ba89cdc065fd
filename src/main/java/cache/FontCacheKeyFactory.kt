package cache

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Downloads font files from the font host into the fonts folder.
 */
object FontCacheKeyFactory {
    /**
     * The font server, e.g. "http://127.0.0.1:8080"; the code names none, so until it is set
     * every download fails.
     */
    @JvmStatic
    var host: String = ""

    /**
     * Fetches host/uri into file, emitting the share done from 0 to 1 and then 2 once the file is
     * complete; a failed request ends the flow with an IOException.
     */
    fun download(file: File, uri: String): Flow<Float> = flow {
        if (host.isEmpty()) throw IOException("no font host set")
        // Each segment is encoded on its own, so slashes stay; URLEncoder's + for a space becomes
        // %20, as a path needs. E.g. "my fonts/a b.ttf" gives "my%20fonts/a%20b.ttf".
        val path = uri.split("/").joinToString("/") { URLEncoder.encode(it, "UTF-8").replace("+", "%20") }
        val connection = URL("${host.trimEnd('/')}/$path").openConnection() as HttpURLConnection
        try {
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("font download failed: ${connection.responseCode}")
            }
            // -1 when the server sends no length; then only the final 2 is emitted.
            val total = connection.contentLengthLong
            // Written beside the target and renamed only when complete, so an interrupted download
            // never sits under the real name.
            val part = File(file.parentFile, file.name + ".part")
            var done = 0L
            connection.inputStream.use { input ->
                part.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        done += n
                        // A share done, e.g. 4096 of 8192 bytes gives 0.5.
                        if (total > 0) emit(done.toFloat() / total)
                    }
                }
            }
            if (!part.renameTo(file)) throw IOException("cannot save ${file.name}")
            // 2 lies outside the 0 to 1 range, so it tells completion apart from progress.
            emit(2f)
        } finally {
            // Runs on failure too, releasing the connection.
            connection.disconnect()
        }
    }.flowOn(Dispatchers.IO)
}
