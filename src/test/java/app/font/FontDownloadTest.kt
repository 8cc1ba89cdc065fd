/*
 * Tests FontDownloaderHolder against a local HTTP server that serves 5000 bytes only at the path
 * for TextFont.En01 and answers 404 for anything else. download points FontCacheKeyFactory.host at
 * that server and starts one download. It then pumps the main looper every 10 ms until the
 * downloader has no active downloads or 10 s pass, and returns each (down, complete) pair the
 * callback received.
 */
package app.font

import android.os.Looper
import cache.FontCacheKeyFactory
import com.sun.net.httpserver.HttpServer
import com.wt.led.model.FontDownloadModel
import com.wt.led.model.TextFont
import kotlinx.coroutines.MainScope
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class FontDownloadTest {
    /**
     * Bytes 0..4999 wrapped to byte, a pattern that shows any reordering or truncation in the
     * saved file.
     */
    private val font = ByteArray(5000) { it.toByte() }
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val ok = ex.requestURI.path == "/font/${TextFont.En01.prefix}/${TextFont.En01.fileName}"
            // A length of -1 sends the 404 with no body.
            ex.sendResponseHeaders(if (ok) 200 else 404, if (ok) font.size.toLong() else -1)
            if (ok) ex.responseBody.write(font)
            ex.close()
        }
        start()
    }
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.stop(0)

    private fun download(textFont: TextFont): List<Pair<Boolean, Boolean>> {
        FontCacheKeyFactory.host = "http://127.0.0.1:${server.address.port}"
        val calls = mutableListOf<Pair<Boolean, Boolean>>()
        val holder = FontDownloaderHolder(app, MainScope())
        holder.download(FontDownloadModel(textFont)) { down, complete -> calls += down to complete }
        val end = System.currentTimeMillis() + 10_000
        while (holder.downloader.activeDownloads.isNotEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Fails if the 10 s limit ran out while a download was still active.
        assertFalse(holder.downloader.activeDownloads.isNotEmpty())
        return calls
    }

    @Test
    fun downloadsAFontFromTheHostAndKeepsIt() {
        assertFalse(FontDownloaderHolder(app, MainScope()).isExist(TextFont.En01))
        assertEquals(true to true, download(TextFont.En01).last())
        assertArrayEquals(font, File(app.filesDir, "fonts/${TextFont.En01.fileName}").readBytes())
        assert(FontDownloaderHolder(app, MainScope()).isExist(TextFont.En01))
    }

    @Test
    fun aFailedDownloadReportsFailureAndLeavesNoFile() {
        // En02's path gets a 404, so the callback runs once, with both flags false.
        assertEquals(listOf(false to false), download(TextFont.En02))
        assertFalse(File(app.filesDir, "fonts/${TextFont.En02.fileName}").exists())
    }
}
