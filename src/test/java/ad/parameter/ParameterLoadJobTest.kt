/*
 * Drives ParameterLoadJob as the app runs it at start, against local HTTP servers. It checks which
 * ad parameters the job parses, that its ready callback runs, and when its failure callback runs,
 * including a later start that must fall back to the cache. start runs one job on the IO
 * dispatcher and pumps the main looper until the job finishes, then once more for callbacks posted
 * at its end.
 */
package ad.parameter

import android.os.Looper
import app.ad.AdParameter
import com.sun.net.httpserver.HttpServer
import com.wt.led.model.ProductDetail
import com.wt.led.model.VipParameter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class ParameterLoadJobTest {
    private val app = RuntimeEnvironment.getApplication()

    /** One app start: the load job as App runs it, against [url]. */
    private fun start(url: String): Triple<AdParameter?, Boolean, Boolean> {
        // Cleared so each call behaves as a new app start.
        AdParameterContext.loaded = false
        var parsed: AdParameter? = null
        var ready = false
        var failed = false
        val job = GlobalScope.async(Dispatchers.IO) {
            ParameterLoadJob(app, { ready = true }, "", AdParameter::class.java,
                listOf(VipParameter::class.java, ProductDetail::class.java), app, "huawei", "1.0",
                { parsed = it }, url, { failed = true }).run()
        }
        // The job posts work to the main looper, so the looper is idled while waiting. The extra
        // idle below runs anything posted as the job completed.
        while (!job.isCompleted) shadowOf(Looper.getMainLooper()).idle()
        shadowOf(Looper.getMainLooper()).idle()
        return Triple(parsed, ready, failed)
    }

    /** A local server that answers every request with [status] and [text]. */
    private fun serve(status: Int, text: String): HttpServer {
        // Port 0 lets the system pick a free port, which url reads back.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            val body = text.toByteArray()
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        return server
    }

    private val HttpServer.url get() = "http://${address.hostString}:${address.port}/parameters"

    @Test
    fun serverParametersApplyAndTheCacheServesTheNextStartWhenTheServerIsGone() {
        // The two keys map onto bannerAdInHome (0 gives false) and openAppAdTimeout (9).
        val server = serve(200, """{"Banner-首页": 0, "开屏-加载时间": 9}""")
        val url = server.url
        val (fetched, ready, failed) = start(url)
        server.stop(0)
        assertTrue(ready)
        assertFalse(failed)
        assertFalse(fetched!!.bannerAdInHome)
        assertEquals(9, fetched.openAppAdTimeout)
        assertTrue(fetched.enableAd)

        val (cached, readyAgain, failedAgain) = start(url)
        assertTrue(readyAgain)
        // With the server stopped the fetch fails, yet the cached parameters still arrive and
        // ready is still set.
        assertTrue(failedAgain)
        assertFalse(cached!!.bannerAdInHome)

        // A server that answers with an error page reports the error and leaves the cached parameters
        val broken = serve(500, "<html>Internal Server Error</html>")
        assertTrue(start(broken.url).third)
        broken.stop(0)
        assertFalse(start(url).first!!.bannerAdInHome)
    }
}
