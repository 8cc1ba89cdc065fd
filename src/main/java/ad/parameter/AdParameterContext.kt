/*
 * Turns a JSON parameter string, which may arrive as hex-encoded AES ciphertext, into an instance
 * of a parameter class. loadParameters decrypts when a key is given, then hands the decoded object
 * to a callback. decodeParameters merges channel- and version-specific sections into the root JSON
 * object and then fills the annotated fields through JsonBinder. JsonBinder.candidateClasses is
 * shared state that is set only while binding runs, so two decodes must not run at the same time.
 */
package ad.parameter

import android.content.Context
import app.ad.AdParameter
import app.annotations.FieldFlag
import app.annotations.FieldKey
import app.annotations.FieldMarker
import app.annotations.FieldName
import app.annotations.FieldOption
import app.annotations.TypeDescriptor
import app.util.ShaderJsonHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.json.JSONObject
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.EmptyCoroutineContext

object AdParameterContext : ShaderJsonHelper() {

    var loaded = false
    var job: Job? = null
    val scope = CoroutineScope(EmptyCoroutineContext)

    suspend fun loadParameters(key: String, src: String,parameterClass: Class<AdParameter>, subTypes: List<Class<*>>, appContext: Context, channel: String, version: String, context: Context, onParsed: (AdParameter) -> Unit) {
        try {
            // A blank key means src is already plain JSON; otherwise src is read as hex, two
            // characters per byte, so "4a0f" becomes bytes 0x4A and 0x0F before decryption.
            val source = if (key.isNotBlank()) decryptAes(key, src.chunked(2).map { it.toInt(16).toByte() }.toByteArray()) else src
            onParsed(decodeParameters(parameterClass, subTypes, source, appContext, channel, version))
        } catch (e: Throwable) {
            // Any failure, whether in decryption, parsing or binding, is only printed, so onParsed
            // is never called for that input.
            e.printStackTrace()
        }
    }

    fun decryptAes(key: String, bs: ByteArray): String =
        Cipher.getInstance("AES/ECB/PKCS5PADDING").apply {
            // The key's bytes are used directly, so the key must be 16, 24 or 32 bytes long, or
            // init throws.
            init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"))
        }.doFinal(bs).toString(Charsets.UTF_8)


    fun <T: AdParameter>  decodeParameters(parameterClass:  Class<T>, subTypes: List<Class<*>>,  src: String, context: Context, channel: String, version: String): T {
        val parameters = parameterClass.newInstance()

        val jsonJsonObject = JSONObject(src).apply {
            // When this top-level value equals version, a default instance is returned and no
            // merging or binding happens.
            if (optString("审核版本") == version)
                return parameters
        }
        try {
            // Sections are merged in this order; for example, channel "gp" and version "3" give
            // p-gp, p-gp-3, p-gp-v3, p-v3, p-3 and pv3.
            listOf("p-$channel", "p-$channel-$version", "p-$channel-v$version", "p-v$version", "p-$version", "pv$version")
                .forEach { key ->
                    mergeFlavorInto(jsonJsonObject, key)
                }
            val cvKey = "p-cv$version"
            applyChannelOverrides(jsonJsonObject, cvKey, channel)
            applyRegionalOverrides(context, jsonJsonObject)
        } catch (e: Throwable) {
            // If one merge step fails, the rest are skipped, and binding goes ahead on whatever
            // was already merged.
            e.printStackTrace()
        }
        JsonBinder.candidateClasses = subTypes
        parameters.javaClass.declaredFields.forEach {
            if (it.annotations.isEmpty()) return@forEach
            it.isAccessible = true
            val fieldName: FieldName? = (it.annotations.find { annotation -> annotation is FieldName } as? FieldName)
            val key: Annotation? = it.annotations.find { annotation -> annotation is FieldKey || annotation is FieldFlag || annotation is FieldMarker }
            val option: Annotation? = it.annotations.find { annotation -> annotation is FieldOption || annotation is TypeDescriptor }
            // Only fields with a FieldName whose key is present get set; every other field keeps
            // its constructor default.
            if (fieldName != null && jsonJsonObject.has(fieldName.key)) {
                it.set(parameters, JsonBinder.readValue(context, it.type, fieldName, option, key, jsonJsonObject, false))
            }
        }
        JsonBinder.candidateClasses = emptyList()
        return parameters
    }
}
