/*
 * When isGifMode turns true, replays a pending tap stored in the media adapter's selectedPosition.
 * Position 0, when more can be selected, calls onCamera; any other position toggles its item if
 * the item is already selected or more can be selected. Inside the true branch the position is
 * then reset to -1, and a false value does nothing.
 */
package app.media.ui

import androidx.lifecycle.Observer
import app.media.model.MediaItem
import app.media.ui.MediaAdapter
import com.rallevex.media.MediaFragment

class SelectionObserver(val fragment: MediaFragment) : Observer<Boolean> {
    override fun onChanged(isGifMode: Boolean) {
        if (isGifMode) {
            val adapter = fragment.binding.mediaRecycler.adapter as MediaAdapter
            val position = adapter.selectedPosition
            if (position != -1) {
                // The item is read before the position-0 check, so position 0 must also be a valid
                // adapter position.
                val item = adapter.getItem(position).item as MediaItem
                if (adapter.selectedPosition == 0 && adapter.config.canSelectMore!!.invoke()) {
                    adapter.config.onCamera!!.invoke()
                } else if (item.isSelected || adapter.config.canSelectMore!!.invoke()) {
                    item.isSelected = !item.isSelected
                    if (item.isSelected)
                        adapter.config.onSelected?.invoke(item, adapter.selectedPosition)
                    else adapter.config.onUnselected?.invoke(item, adapter.selectedPosition)
                    adapter.notifyItemChanged(adapter.selectedPosition)
                }
            }
            adapter.selectedPosition = -1
        }
    }
}
