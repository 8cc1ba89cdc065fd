/*
 * After one selection is removed, refreshes the grid. The item at the removed entry's position is
 * unselected and redrawn, but only if that position is still inside the adapter. Every remaining
 * selected item ordered at or after the removed one is rebound if it lies on screen, so its
 * displayed number is recalculated.
 */
package app.media.ui

import androidx.recyclerview.widget.GridLayoutManager
import app.binding2.MediaFragmentBinding as FragmentMediaBinding
import app.media.model.MediaItem
import app.media.model.SelectedOrder as SelectionState
import com.rallevex.media.MediaFragment

fun syncSelection(
    fragment: MediaFragment,
    executor: SelectionState
) {
    val binding: FragmentMediaBinding = fragment.binding
    val layoutManager: GridLayoutManager = binding.recycler.getLayoutManager() as GridLayoutManager

    val firstVisible: Int = layoutManager.findFirstVisibleItemPosition()
    val lastVisible: Int = layoutManager.findLastVisibleItemPosition()

    val adapter: MediaAdapter = binding.recycler.getAdapter() as MediaAdapter
    val executorPosition: Int = executor.position

    // Guards against a stale position past the end of the current list.
    if (executorPosition < adapter.getItemCount()) {
        val item: MediaItem? = adapter.differ.currentList.get(executorPosition).data
        if (item != null && item.selected) {
            item.selected = false
            adapter.notifyItemRangeChanged(executorPosition, 1)
        }
    }

    for (selectedItem in fragment.getViewModel().selectedItems) {
        // Only entries ordered at or after the removed one are rebound; e.g. removing order 2
        // rebinds visible orders 2, 3 and 4, while order 1 is left alone.
        if (selectedItem.order >= executor.order
            && firstVisible <= selectedItem.position
            && selectedItem.position <= lastVisible
        ) {
            binding.recycler.getAdapter()!!.notifyItemChanged(selectedItem.position)
        }
    }
}
