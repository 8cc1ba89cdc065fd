/*
 * Loads ad parameters in two stages: first from a copy cached in shared preferences so the app can
 * continue at once, then from a fresh download from url. AdParameterContext.loaded makes the
 * cached stage and onDone run once per process. The download is saved before it is parsed, and
 * onError runs on the main thread only if the request fails.
 */
package ad.parameter

import android.content.Context
import app.ad.AdParameter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlin.coroutines.coroutineContext

class ParameterLoadJob(private val context: Context, private val onDone: (() -> Unit)?, private val key: String, private val parameterClass: Class<AdParameter>, private val subTypes: List<Class<*>>, private val appContext: Context, private val channel: String, private val version: String, private val onParsed: (AdParameter) -> Unit, private val url: String, private val onError: () -> Unit) {
    suspend fun run() {
        // Stop if the surrounding job has already been cancelled
        if (coroutineContext[Job]?.isActive == false) return
        //否则还未加载远程参数，需要开启页面准备显示了
        if (!AdParameterContext.loaded) {
            val old = context.getSharedPreferences("ad_parameter", Context.MODE_PRIVATE).getString("encryptSrc", null)
            if (old != null) {
                AdParameterContext.loadParameters(key, old,parameterClass, subTypes, appContext, channel, version, context, onParsed)
            }
            // onDone fires even when nothing is cached, so startup never waits on the network.
            onDone?.invoke()
            AdParameterContext.loaded = true
        }

        val res = runCatching {
            val client = OkHttpClient()

            val request = Request.Builder().url(url).build()

            // This is a blocking call; a non-success status closes the response and throws, and
            // runCatching turns that into null.
            client.newCall(request).execute().also { response ->
                if (!response.isSuccessful) {
                    response.close()
                    error("Parameter request failed")
                }
            }.body!!.string().also {
                // The text is saved before parsing, so it is stored even if parsing it later
                // fails.
                withContext(Dispatchers.IO) {
                    appContext.getSharedPreferences("ad_parameter", Context.MODE_PRIVATE).edit().apply {
                        putString("encryptSrc", it)
                    }.apply()
                }
            }
        }.getOrNull()
        res?.also {
            // Parse errors are printed inside loadParameters and never reach onError.
            AdParameterContext.loadParameters(key, it,parameterClass, subTypes, appContext, channel, version, context, onParsed)
        } ?: withContext (Dispatchers.Main) {
            onError()
        }
    }
}
