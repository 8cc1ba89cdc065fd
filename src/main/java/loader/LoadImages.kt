/*
 * Queries the media store for entries matching the selection MediaQuery builds for the given
 * bucket, sorted by date added, newest first. Each row becomes one media entry, and the whole list
 * is emitted once. Each entry gets a content URI in the image or video collection, its bucket id,
 * type 3 for video or 4 otherwise, the date added in seconds, a duration and a size. Later lookups
 * read columns by index in the projection, so the projection's order must stay fixed.
 */
package loader

import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import app.media.model.MediaEntry
import query.MediaQuery
import kotlinx.coroutines.flow.FlowCollector

internal class LoadImages(
    private val bucketId: Long,
    private val mediaType: Int,
    private val includeVideo: Boolean,
    private val context: Context,
) {
    suspend operator fun invoke(collector: FlowCollector<List<MediaEntry>>) {
        // Indices 0 to 5 are fixed. DURATION is added at index 6 only when mediaType is not 4.
        val sizeProjection = mutableListOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.BUCKET_ID,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME
        ).also { list ->
            if (mediaType != 4) list.add(MediaStore.Video.VideoColumns.DURATION)
        }.toTypedArray()

        val mediaQuery = MediaQuery.IMAGES

        val (selection, selectionArgs) = MediaQuery.createSelection(
            mediaQuery,
            bucketId,
            mediaType,
            includeVideo,
        )

        val queryUri = MediaQuery.uriFor(mediaQuery, mediaType)
        val albumList = mutableListOf<MediaEntry>()
        context.contentResolver.query(
            queryUri,
            sizeProjection,
            selection,
            selectionArgs,
            "${MediaStore.Files.FileColumns.DATE_ADDED} DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val idColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
                val id = cursor.getLong(idColumnIndex)
                // rows whose mime type cannot be read are skipped
                val isVideo = kotlin.run {
                    val index = cursor.getColumnIndex(sizeProjection[1])
                    // When the mime column is missing, the row counts as an image rather than
                    // being skipped.
                    if (index < 0) return@run false

                    // Any mime text containing "video" marks a video. A failed read yields null,
                    // and the elvis operator below then skips to the next row.
                    kotlin.runCatching { cursor.getString(index).indexOf("video") != -1 }.getOrNull()
                } ?: continue

                val contentUri = ContentUris.withAppendedId(
                    if (isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    else MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id
                ).toString()

                val bucketColumnIndex = cursor.getColumnIndex(sizeProjection[4])
                val fileBucketId = cursor.getLong(bucketColumnIndex)

                val fileMediaType = if (isVideo) 3 else 4

                val dateColumnIndex = cursor.getColumnIndex(sizeProjection[2])
                // Values above 32503651200 are treated as milliseconds and divided by 1000. For
                // example, 1700000000000 becomes 1700000000, while 1700000000 is kept as it is.
                val dateAdded = cursor.getLong(dateColumnIndex).let { time ->
                    if (time <= 32503651200L) return@let time
                    time / 1000 // milliseconds to seconds
                }

                // Only videos read a duration, taken from index 6 of the projection. Images get 0.
                val duration = if (isVideo) {
                    val durationColumnIndex = cursor.getColumnIndex(sizeProjection[6])
                    cursor.getLong(durationColumnIndex)
                } else 0L

                val sizeColumnIndex = cursor.getColumnIndex(sizeProjection[3])
                val fileSize = cursor.getLong(sizeColumnIndex)
                val hash = ""

                albumList += MediaEntry(id, contentUri, fileBucketId, hash, fileMediaType, dateAdded, duration, fileSize)
            }
        }
        // If the query returns null, an empty list is emitted.
        collector.emit(albumList)
    }
}
