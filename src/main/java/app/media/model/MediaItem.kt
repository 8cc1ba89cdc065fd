package app.media.model

import java.io.Serializable

/**
 * One cell of the media grid. path holds the file's content uri; type is 3 for a video, 4 for an
 * image and 6 for the camera tile.
 */
data class MediaItem(
    @JvmField val id: Long = 0L,
    @JvmField val path: String = "",
    @JvmField val size: Long = 0L,
    @JvmField val type: Int = 4,
    @JvmField val width: Long = 0L,
    @JvmField val height: Long = 0L,
    @JvmField val duration: Long = 0L,
    @JvmField var selected: Boolean = false,
    @JvmField var selectable: Boolean = true,
    @JvmField var useIcon: Boolean = true
) : Serializable {
    /**
     * The same content uri as path, under the name callers use.
     */
    val uri: String get() = path

    /**
     * Reads and writes selected, so both names stay in step.
     */
    var isSelected: Boolean
        get() = selected
        set(value) { selected = value }

    /**
     * Read-only view of selectable.
     */
    val isSelectable: Boolean get() = selectable

    /** Milliseconds as m:ss, e.g. 83000 gives "1:23". */
    fun formatDuration(duration: Long): String = "%d:%02d".format(duration / 60000, duration / 1000 % 60)
}
