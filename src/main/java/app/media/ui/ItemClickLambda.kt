/*
 * Click handler for an album row: it reads the holder's adapter position at click time, ignores
 * NO_POSITION (holder detached or mid-update), and passes that row's AlbumItem to onItemClick.
 */
package app.media.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.media.model.AlbumItem
import adapter.BindingViewHolder
import adapter.ListItem

class ItemClickLambda(
    val adapter: SysAlbumAdapter,
    val holder: BindingViewHolder<ListItem<AlbumItem>>
) : (View) -> Unit {
    override fun invoke(view: View) {
        val position = holder.getBindingAdapterPosition()
        if (position == RecyclerView.NO_POSITION) return
        adapter.onItemClick(adapter.differ.currentList.get(position).data)
    }
}
