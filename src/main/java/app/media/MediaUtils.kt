/*
 * Creates image and video entries in the device's shared media store under a DCIM subfolder, and
 * returns the new content URI paired with the seconds timestamp that was written. Each insert
 * method takes one of two paths. On API 29 and up it sets RELATIVE_PATH and lets the provider
 * place the file. On older releases it creates the folder on disk and stores an absolute DATA
 * path. When unique is true, the insert methods first ask uniqueFileName for a name not yet
 * present in that disk folder. Only a media row is created here, and the file's bytes must be
 * written through the returned URI.
 */
package app.media

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlin.coroutines.EmptyCoroutineContext

class MediaUtils {
    companion object {
        /**
         * The context holds no Job, so the CoroutineScope factory adds one, and cancelling this
         * scope cancels every coroutine launched from it.
         */
        val pending = CoroutineScope(EmptyCoroutineContext)

        /** The camera's forms: the third argument is the DCIM folder. */
        fun saveImage(resolver: ContentResolver, fileName: String, dcimPath: String) =
            insertImage(resolver, fileName, dcimPath = dcimPath)

        /**
         * Keeps the mp4 default and unique=false, so an existing file with the same name is not
         * probed for.
         */
        fun saveVideo(resolver: ContentResolver, fileName: String, dcimPath: String) =
            insertVideo(resolver, fileName, dcimPath = dcimPath)

        // 插入一张图片
        fun insertImage(
            resolver: ContentResolver,
            fileName: String,
            mimeType: String = "jpeg",
            dcimPath: String = "Camera",
            unique: Boolean = false,
        ): Pair<Uri?, Long> {
            var _fileName = fileName
            if (unique) {
                // The free name is chosen by checking files in the on-disk DCIM/dcimPath folder,
                // not by querying the media store.
                _fileName = uniqueFileName(fileName, dcimPath)
            }
            // Whole seconds since the epoch: DATE_ADDED takes seconds while DATE_TAKEN takes
            // milliseconds, so 1_700_000_000_123 ms is stored as 1_700_000_000 and
            // 1_700_000_000_000, and the sub-second part is lost.
            val time = System.currentTimeMillis() / 1000
            return if (Build.VERSION.SDK_INT >= 29) {
                val values = ContentValues()
                // 设置文件的路径
                values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, _fileName)
                // With dcimPath "Camera" this gives "DCIM/Camera/".
                values.put(
                    MediaStore.Images.ImageColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_DCIM + "/" + dcimPath + "/"
                )
                // mimeType is only the subtype, so "jpeg" becomes "image/jpeg" and passing a full
                // type would double the prefix.
                values.put(
                    MediaStore.Images.ImageColumns.MIME_TYPE,
                    "image/${mimeType}"
                )
                values.put(MediaStore.Images.Media.DATE_ADDED, time)
                values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, time * 1000)
                // 插入图片
                val uri = resolver
                    .insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values,
                    )
                // insert can return null when the provider rejects the row, so the first element
                // is nullable.
                Pair(uri, time)
            } else {
                // On older releases the folder must exist before the row points into it, and the
                // result of mkdirs is not checked.
                val folder =
                    File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                        dcimPath
                    )
                if (!folder.exists()) {
                    folder.mkdirs()
                }
                val values = ContentValues()
                // 设置文件的路径
                values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, _fileName)
                // Points the row at an absolute path such as <DCIM>/Camera/a.jpg inside the folder
                // created above.
                values.put(
                    MediaStore.Images.ImageColumns.DATA,
                    File(folder, _fileName).absolutePath
                )
                values.put(
                    MediaStore.Images.ImageColumns.MIME_TYPE,
                    "image/${mimeType}"
                )
                values.put(MediaStore.Images.Media.DATE_ADDED, time)
                values.put(MediaStore.Images.Media.DATE_MODIFIED, time)
                // 插入图片
                val uri = resolver
                    .insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values,
                    )
                Pair(uri, time)
            }
        }

        /**
         * Follows the same two paths as insertImage with video columns, and also sets TITLE to the
         * file name.
         */
        fun insertVideo(
            resolver: ContentResolver,
            fileName: String,
            mimeType: String = "mp4",
            dcimPath: String = "Camera",
            unique: Boolean = false,
        ): Pair<Uri?, Long> {
            var _fileName = fileName
            if (unique) {
                _fileName = uniqueFileName(fileName, dcimPath)
            }
            val time = System.currentTimeMillis() / 1000
            return if (Build.VERSION.SDK_INT >= 29) {
                val values = ContentValues()
                // 设置文件的路径
                values.put(MediaStore.Video.VideoColumns.TITLE, _fileName)
                values.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, _fileName)
                values.put(
                    MediaStore.Video.VideoColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_DCIM + "/" + dcimPath + "/"
                )
                values.put(
                    MediaStore.Video.VideoColumns.MIME_TYPE,
                    "video/${mimeType}"
                )
                values.put(MediaStore.Video.VideoColumns.DATE_ADDED, time)
                values.put(MediaStore.Video.VideoColumns.DATE_TAKEN, time * 1000)
                // 插入视频
                val uri = resolver
                    .insert(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        values,
                    )
                Pair(uri, time)
            } else {
                val folder =
                    File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                        dcimPath
                    )
                if (!folder.exists()) {
                    folder.mkdirs()
                }
                val values = ContentValues()
                // 设置文件的路径
                values.put(MediaStore.Video.VideoColumns.TITLE, _fileName)
                values.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, _fileName)
                values.put(
                    MediaStore.Video.VideoColumns.DATA,
                    File(folder, _fileName).absolutePath
                )
                values.put(
                    MediaStore.Video.VideoColumns.MIME_TYPE,
                    "video/${mimeType}"
                )
                values.put(MediaStore.Video.VideoColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
                // 插入视频
                val uri = resolver
                    .insert(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        values,
                    )
                Pair(uri, time)
            }
        }

        /**
         * Tries the given name first and then "base(1)ext", "base(2)ext" and so on until no file
         * of that name exists in the folder, so "clip.mp4" next to an existing clip.mp4 becomes
         * "clip(1).mp4". The loop has no upper bound.
         */
        fun uniqueFileName(fileName: String, dcimPath: String): String {
            val folder = File(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM,
                ), dcimPath
            ).absoluteFile
            val slashIndex = fileName.indexOf('/')
            if (slashIndex >= 0) {
                fileName.substring(slashIndex)
            }
            // Splits at the first dot, so "a.b.jpg" yields base "a" and ext ".b.jpg", giving
            // "a(1).b.jpg". A name without a dot gets "(n)" appended at the end.
            val index = fileName.indexOf('.')
            val base = if (index < 0) fileName else fileName.substring(0, index)
            val ext = if (index < 0) "" else fileName.substring(index)
            var i = 0
            while (true) {
                val name = if (i == 0) fileName else "${base}($i)$ext"
                if (!File(folder, name).exists()) {
                    return name
                }
                i++
            }
        }
    }
}
