package app.media.model

/**
 * One MediaStore bucket as read: id -1 is the album of all media; cover is its newest file's uri.
 */
data class AlbumData(val id: Long, val cover: String, val name: String, val count: Int)
