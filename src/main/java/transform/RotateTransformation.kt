/*
 * Glide bitmap transformation that rotates every loaded image by a fixed angle. The angle goes
 * into the disk cache key, equals and hashCode, so different angles are cached apart and equal
 * angles share entries.
 */
package transform

import android.graphics.Bitmap
import android.graphics.Matrix
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** Glide transformation that turns the loaded bitmap by [degrees]. */
class RotateTransformation(private val degrees: Float) : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val matrix = Matrix().apply { postRotate(degrees) }
        // outWidth and outHeight are ignored, and the result takes the rotated bounds. For
        // example, a 200x100 bitmap turned 90 degrees comes out 100x200. filter true smooths
        // angles that are not right angles.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.width, toTransform.height, matrix, true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The class name plus the angle forms the key, so results at 90 and 180 degrees never
        // share a cache entry.
        messageDigest.update("transform.RotateTransformation$degrees".toByteArray())
    }

    override fun equals(other: Any?) = other is RotateTransformation && other.degrees == degrees

    override fun hashCode() = degrees.hashCode()
}
