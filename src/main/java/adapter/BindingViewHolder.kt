package adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list row's holder: bind() shows the row's item (BaseAdapter calls it with the position). */
open class BindingViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Does nothing by default; extra is always 0 when BaseAdapter calls it.
     */
    open fun bind(item: T, pos: Int, extra: Int) {}
}
