package app.media.ui

import adapter.ListItem
import android.view.View
import androidx.lifecycle.Observer
import app.media.model.MediaItem
import com.rallevex.media.MediaFragment

/**
 * The loaded cells of the chosen album (kind 0, the grid's): they become the view model's item list,
 * which the grid shows, and the loading ends, so a new grid view observes the load again.
 */
class ItemsObserver(val fragment: MediaFragment, val kind: Int) : Observer<List<ListItem<MediaItem>>> {
    override fun onChanged(value: List<ListItem<MediaItem>>) {
        // The spinner hides as soon as any result arrives, even an empty one.
        fragment.binding.progressBar.visibility = View.GONE
        fragment.getViewModel().itemList.value = value
        // Set after itemList, so anything reacting to the end of loading already finds the new
        // list.
        fragment.getViewModel().isLoading.value = false
    }
}
