package app.media.ui

import adapter.BaseAdapter
import adapter.BindingViewHolder
import adapter.ListItem
import android.view.View
import androidx.databinding.DataBindingUtil
import app.binding2.BasePosterBinding
import app.media.model.AlbumItem
import com.wt.led.R

/** The media picker's album list: one item_sys_album row (cover, name, count) per album; a tap hands the album to [onItemClick]. */
class SysAlbumAdapter(val onItemClick: (AlbumItem) -> Unit) : BaseAdapter<AlbumItem>() {
    /**
     * The adapter itself, for callers that submit through a differ.
     */
    val differ get() = this

    override fun getLayoutId(viewType: Int) = R.layout.item_sys_album

    /**
     * Each row's click listener gets this adapter and its own holder.
     */
    override fun onCreateViewHolder(viewType: Int, view: View): BindingViewHolder<ListItem<AlbumItem>> =
        AlbumHolder(view).also { view.setOnClickListener(ItemClickLambda(this, it)) }

    class AlbumHolder(view: View) : BindingViewHolder<ListItem<AlbumItem>>(view) {
        override fun bind(item: ListItem<AlbumItem>, pos: Int, extra: Int) {
            // A row without a BasePosterBinding stays unbound; binding now keeps a recycled row
            // from showing the previous album.
            DataBindingUtil.getBinding<BasePosterBinding>(itemView)?.apply { viewModel = item.data; executePendingBindings() }
        }
    }
}
