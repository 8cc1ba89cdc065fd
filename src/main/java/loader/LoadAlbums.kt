/*
 * Builds one list of albums from a media store query and emits it. The query uses MediaQuery's
 * selection and sorts by date taken, newest first. A first pass over the cursor counts rows per
 * bucket. A second pass adds one entry per bucket, using the first row it meets for that bucket. A
 * combined entry with id -1 then goes in front whenever any row exists. The list is emitted once
 * in every case.
 */
package loader

import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import com.wt.led.R
import app.media.model.AlbumData
import query.MediaQuery
import kotlinx.coroutines.flow.FlowCollector

internal class LoadAlbums(
    private val mediaType: Int,
    private val includeVideo: Boolean,
    private val context: Context
) {
    suspend operator fun invoke(collector: FlowCollector<List<AlbumData>>) {
        val mediaQuery = MediaQuery.IMAGES

        val (selection, selectionArgs) = MediaQuery.createSelection(
            mediaQuery,
            -1L,
            mediaType,
            includeVideo,
        )

        val queryUri = MediaQuery.uriFor(mediaQuery, mediaType)
        val albumList = mutableListOf<AlbumData>()
        context.contentResolver.query(
            queryUri,
            MediaQuery.ALBUM_PROJECTION,
            selection,
            selectionArgs,
            "${MediaStore.Files.FileColumns.DATE_TAKEN} DESC"
        )?.use { cursor ->
            val bucketCountMap = hashMapOf<Long, Int>()
            // First pass: count rows per bucket id so each album can carry its total. For example,
            // rows in buckets 7, 3, 7 give {7: 2, 3: 1}.
            while (cursor.moveToNext()) {
                val bucketColumnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_ID)
                val bucketId = cursor.getLong(bucketColumnIndex)
                val count = bucketCountMap[bucketId] ?: 0
                bucketCountMap[bucketId] = count + 1
            }
            // Second pass starts again at the first row. Rows are sorted newest first by date
            // taken, so the first row seen for a bucket becomes that album's cover.
            if (cursor.moveToFirst()) {
                val iteratedBuckets = hashSetOf<Long>()

                do {
                    val bucketColumnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_ID)
                    val bucketId = cursor.getLong(bucketColumnIndex)
                    // Later rows of a bucket already listed are skipped. Inside a do-while,
                    // continue jumps to the moveToNext condition, so the cursor still moves on.
                    if (iteratedBuckets.contains(bucketId)) continue

                    val idColumnIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)
                    val id = cursor.getLong(idColumnIndex)
                    val bucketNameIdx = cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)
                    // A null bucket name becomes an empty album name instead of failing.
                    val bucketName = cursor.getString(bucketNameIdx) ?: ""
                    val mimeTypeIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE)
                    val mimeType = cursor.getString(mimeTypeIndex)

                    // The mime type picks the collection for the URI: image types use the images
                    // collection, video types use the video collection, and anything else uses the
                    // external files URI.
                    val contentUri = ContentUris.withAppendedId(
                        when {
                            mimeType.startsWith("image") -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            mimeType.startsWith("video") -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            else -> MediaStore.Files.getContentUri("external")
                        }, id
                    )

                    albumList += AlbumData(bucketId, contentUri.toString(), bucketName, bucketCountMap[bucketId] ?: 0)
                    iteratedBuckets += bucketId
                } while (cursor.moveToNext())
            }

            // The newest row overall becomes the cover of the combined entry. That entry goes at
            // index 0 with bucket id -1 and the sum of all counts, e.g. 2 + 1 = 3.
            if (cursor.moveToFirst()) {
                val idColumnIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)
                val id = cursor.getLong(idColumnIndex)
                val mimeTypeIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE)
                val mimeType = cursor.getString(mimeTypeIndex)

                val contentUri = ContentUris.withAppendedId(
                    when {
                        mimeType.startsWith("image") -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        mimeType.startsWith("video") -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        else -> MediaStore.Files.getContentUri("external")
                    }, id
                )

                val allAlbumName = context.getString(R.string.sys_album_all_medias)
                albumList.add(0, AlbumData(-1, contentUri.toString(), allAlbumName, bucketCountMap.values.sum()))
            }
        }
        // If the query returns null, this still runs and emits an empty list.
        collector.emit(albumList)
    }
}
