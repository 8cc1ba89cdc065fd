package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * A list of [ListItem]s: inflates getLayoutId(viewType) (with its binding when the layout has one),
 * hands the view to onCreateViewHolder(viewType, view) and binds each row through its holder.
 */
abstract class BaseAdapter<T> : ListAdapter<ListItem<T>, BindingViewHolder<ListItem<T>>>(object : DiffUtil.ItemCallback<ListItem<T>>() {
    /**
     * The same row when it is the same object or holds equal data.
     */
    override fun areItemsTheSame(oldItem: ListItem<T>, newItem: ListItem<T>) = oldItem === newItem || oldItem.data == newItem.data
    // a fresh copy rebinds its row, so the row's click closures hold the item of the current list
    override fun areContentsTheSame(oldItem: ListItem<T>, newItem: ListItem<T>) = oldItem.data === newItem.data
}) {
    // By default the view type is the layout id, so getItemViewType must return a layout resource
    // unless this is overridden.
    open fun getLayoutId(viewType: Int): Int = viewType

    abstract fun onCreateViewHolder(viewType: Int, view: View): BindingViewHolder<ListItem<T>>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ListItem<T>> {
        val inflater = LayoutInflater.from(parent.context)
        val layoutId = getLayoutId(viewType)
        // DataBindingUtil.inflate gives null for a layout without binding tags; the plain inflate
        // below covers that case.
        val view = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, parent, false)?.root
        return onCreateViewHolder(viewType, view ?: inflater.inflate(layoutId, parent, false))
    }

    // The third bind argument is always 0 from this adapter.
    override fun onBindViewHolder(holder: BindingViewHolder<ListItem<T>>, position: Int) =
        holder.bind(getItem(position), position, 0)

    val items: List<ListItem<T>> get() = currentList
    // data is the adapter itself.
    val data get() = this

    /** Redraws the row whose selection changed. */
    fun updateSelection(position: Int) = notifyItemChanged(position)

    // The cast checks no elements; a list not of ListItem fails later, where an element is used as
    // one. Null clears the list.
    @Suppress("UNCHECKED_CAST")
    fun setList(list: List<*>?) = submitList(list as List<ListItem<T>>?)
}
