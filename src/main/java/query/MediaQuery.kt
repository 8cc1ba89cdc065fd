/*
 * Builds the MediaStore Files query that the picker runs. The single constant carries the content
 * URI, and uriFor returns that URI whatever the media type. createSelection returns a WHERE clause
 * with ? placeholders together with an argument array. Each condition it appends adds exactly one
 * argument per placeholder, in the same order. ALBUM_PROJECTION lists the columns read, including
 * the bucket id and name.
 */
package query

import android.net.Uri
import android.provider.MediaStore

/**
 * MediaStore queries of the picker: files of the chosen media type (4 images, 3 videos, else
 * both), optionally of one bucket, with or without GIFs.
 */
enum class MediaQuery(val uri: Uri) {
    /**
     * The external Files table holds images and videos together, which is why createSelection
     * filters on MEDIA_TYPE.
     */
    IMAGES(MediaStore.Files.getContentUri("external"));

    companion object {
        val ALBUM_PROJECTION = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.MediaColumns.BUCKET_ID,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATE_TAKEN
        )

        fun uriFor(query: MediaQuery, mediaType: Int): Uri = query.uri

        /** The selection and its arguments; bucketId -1 means every bucket. */
        fun createSelection(query: MediaQuery, bucketId: Long, mediaType: Int, needGif: Boolean): Pair<String, Array<String>> {
            val type = MediaStore.Files.FileColumns.MEDIA_TYPE
            val image = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString()
            val video = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString()
            val args = mutableListOf<String>()
            // For example, mediaType 3, needGif false and bucketId 42 give "media_type = ? AND
            // mime_type != ? AND bucket_id = ?" with the arguments ["3", "image/gif", "42"].
            var selection = when (mediaType) {
                4 -> "$type = ?".also { args += image }
                3 -> "$type = ?".also { args += video }
                else -> "($type = ? OR $type = ?)".also { args += listOf(image, video) }
            }
            if (!needGif) {
                selection += " AND ${MediaStore.Files.FileColumns.MIME_TYPE} != ?"
                args += "image/gif"
            }
            if (bucketId != -1L) {
                selection += " AND ${MediaStore.MediaColumns.BUCKET_ID} = ?"
                args += bucketId.toString()
            }
            return selection to args.toTypedArray()
        }
    }
}
