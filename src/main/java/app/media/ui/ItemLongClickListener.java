package app.media.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import model.MediaItem;
import recycler.BindingViewHolder;
import recycler.ListItem;
import yc.Function2;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final BindingViewHolder holder;
    public final MediaAdapter adapter;

    public ItemLongClickListener(BindingViewHolder holder, MediaAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final boolean onLongClick(View x) {
// Clicks on unbound holders or null data are ignored.
RecyclerView.c0_2 holder = this.holder;
MediaAdapter this$0 = this.adapter;
zc.Intrinsics.e((Object)holder, "$holder");
zc.Intrinsics.e((Object)this$0, "this$0");
int e = holder.e();
if (e >= 0) {
    MediaItem data = (MediaItem)((ListItem)this$0.n(e)).data;
    if (data != null) {
        Function2 itemLongClick = (Function2)this$0.config.onItemLongClick;
        if (itemLongClick != null) {
            itemLongClick.m((Object)data, (Object)e);
        }
    }
}
// Returns false so the long click is never consumed, even after the callback runs.
return false;

    }
}
