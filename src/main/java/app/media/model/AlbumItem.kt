package app.media.model

/**
 * One row of the album list.
 */
data class AlbumItem(
    @JvmField val id: Long,
    @JvmField val name: String,
    @JvmField val count: Int,
    @JvmField val cover: String
)
