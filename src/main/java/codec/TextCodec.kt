/*
 * Decrypts Base64 text with AES in CBC mode and returns the UTF-8 result. Any failure, such as bad
 * Base64, a wrong key or bad padding, gives "{}" instead of an exception.
 */
package codec

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/** Reads back the billing cache that GooglePlayClient.cacheData writes; "{}" when it can't. */
object TextCodec {
    fun decode(text: String): String? = try {
        val iv = IvParameterSpec(Base64.decode("bVQzNFNhRkQ1Njc8UUFaWA==", 0))
        val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
        val salt = Base64.decode("QWlGNHNhMTJTQWZ2bGhpV9U=", 0)
        // Each call derives the 256-bit AES key with PBKDF2-HMAC-SHA1 (10000 iterations) from a
        // fixed passphrase and salt, and also uses a fixed IV. Only text encrypted with these same
        // values decodes.
        val spec = PBEKeySpec("tK1HGFp+DNx8tLtCkjp8QYqvcUJdPd3yIjjSWYGJ8dO=".toCharArray(), salt, 10000, 256)
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(factory.generateSecret(spec).encoded, "AES"), iv)
        String(cipher.doFinal(Base64.decode(text, 0)), Charsets.UTF_8)
    } catch (e: Exception) {
        "{}"
    }
}
