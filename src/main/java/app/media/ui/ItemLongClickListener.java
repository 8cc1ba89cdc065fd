/*
 * Forwards a long press on a bound cell with non-null data to the adapter's optional
 * onItemLongClick callback, together with the cell's position.
 */
package app.media.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapter.BindingViewHolder;
import adapter.ListItem;
import app.media.model.MediaItem;
import kotlin.jvm.functions.Function2;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final BindingViewHolder holder;
    public final MediaAdapter adapter;

    public ItemLongClickListener(BindingViewHolder holder, MediaAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final boolean onLongClick(View x) {
RecyclerView.ViewHolder holder = this.holder;
MediaAdapter this$0 = this.adapter;
kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object)holder, "$holder");
kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object)this$0, "this$0");
int e = holder.getBindingAdapterPosition();
if (e >= 0) {
    MediaItem data = (MediaItem)((ListItem)this$0.getItem(e)).data;
    if (data != null) {
        Function2 itemLongClick = (Function2)this$0.config.onItemLongClick;
        if (itemLongClick != null) {
            itemLongClick.invoke((Object)data, (Object)e);
        }
    }
}
// Returning false reports the long press as not consumed, whatever the callback did, so the view
// treats it as unhandled.
return false;

    }
}
