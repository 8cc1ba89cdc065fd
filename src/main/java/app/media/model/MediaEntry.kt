package app.media.model

/**
 * One row read from MediaStore: dateAdded in seconds, duration in ms (0 for images), width and
 * height 0 when unknown.
 */
data class MediaEntry(
    val id: Long,
    val path: String,
    val bucketId: Long,
    val hash: String,
    val type: Int,
    val dateAdded: Long,
    val duration: Long,
    val size: Long,
    val width: Long = 0L,
    val height: Long = 0L
)
