/*
 * Adapts a flow of raw media entries into list items for the grid. Each list sent upstream passes
 * through MediaListCollector, which copies it, prepends a camera placeholder when the view model
 * asks for one, wraps every entry as a MediaItem inside a ListItem and emits the result
 * downstream. Each call to collect collects the wrapped flow again.
 */
package app.media.ui

import app.media.model.MediaEntry
import app.media.model.MediaItem
import adapter.ListItem
import com.rallevex.media.MediaViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MediaListFlow(
    val flow: Flow<List<MediaEntry>>,
    val viewModel: MediaViewModel
) : Flow<List<ListItem<MediaItem>>> {
    /**
     * Collects [flow] and feeds each list, mapped to media items, to the [collector].
     */
    override suspend fun collect(collector: FlowCollector<List<ListItem<MediaItem>>>) {
        flow.collect(MediaListCollector(collector, viewModel))
    }

    class MediaListCollector(
        val collector: FlowCollector<List<ListItem<MediaItem>>>,
        val viewModel: MediaViewModel
    ) : FlowCollector<List<MediaEntry>> {
        override suspend fun emit(value: List<MediaEntry>) {
            // Copied so the camera entry can be inserted without touching the upstream list.
            val list = value.toMutableList()
            // 增加相机
            if (viewModel.needCamera) {
                // Type 6 at index 0 is what MediaViewHolder draws as the take-photo tile; the
                // other fields are blank or zero.
                list.add(0, MediaEntry(0L, "", -1L, "", 6, 0L, 0L, 0L))
            }
            val mediaList = mutableListOf<ListItem<MediaItem>>()
            for (entry in list) {
                val state = MediaItem(entry.id, entry.path, entry.size, entry.type, entry.width, entry.height, entry.duration)
                mediaList.add(ListItem(state))
            }
            collector.emit(mediaList)
        }
    }
}
