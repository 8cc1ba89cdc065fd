/*
 * Handles a tap on a media grid cell. It looks up the item at the holder's current position and
 * lets the adapter's config callbacks consume the tap. If they don't, it flips the item's selected
 * flag, reports the change and redraws the cell.
 */
package app.media.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapter.BindingViewHolder;
import adapter.ListItem;
import app.media.model.MediaItem;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ItemClickListener implements View.OnClickListener {

    public final BindingViewHolder holder;
    public final MediaAdapter adapter;

    public ItemClickListener(BindingViewHolder holder, MediaAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View x) {
        RecyclerView.ViewHolder holder = this.holder;
MediaAdapter this$0 = this.adapter;
kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object)holder, "$holder");
kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object)this$0, "this$0");
int e = holder.getBindingAdapterPosition();
// A negative position means the holder is not bound to an item, so the tap is dropped.
if (e < 0) {
    return;
}
MediaItem data = (MediaItem)((ListItem)this$0.getItem(e)).data;
if (data != null) {
    if (!data.selectable) {
        return;
    }

    // onItemClick must be set, and a true return consumes the tap before any selection change. The
    // item of type 6 at position 0 skips this callback.
    if (e != 0 || data.type != 6) {
        Function2 oi = (Function2)this$0.config.onItemClick;
        kotlin.jvm.internal.Intrinsics.checkNotNull((Object)oi);
        if ((boolean)oi.invoke((Object)data, (Object)e)) {
            return;
        }
    }

    this$0.selectedPosition = e;
    // That item calls onCameraClick only when canSelect allows it. Otherwise it falls through to
    // the normal toggle, where a refused canSelect stops an unselected item.
    if (e == 0 && data.type == 6) {
        Function0 hi = (Function0)this$0.config.canSelect;
        kotlin.jvm.internal.Intrinsics.checkNotNull((Object)hi);
        if ((boolean)hi.invoke()) {
            Function0 fi = (Function0)this$0.config.onCameraClick;
            kotlin.jvm.internal.Intrinsics.checkNotNull((Object)fi);
            fi.invoke();
            return;
        }
    }

    // Selecting needs canSelect to return true, but deselecting is always allowed.
    if (!data.selected) {
        Function0 ii = (Function0)this$0.config.canSelect;
        kotlin.jvm.internal.Intrinsics.checkNotNull((Object)ii);
        if (!(boolean)ii.invoke()) {
            return;
        }
    }

    data.selected = !data.selected;
    if (data.selected) {
        Function2 ei = (Function2)this$0.config.onItemSelected;
        if (ei != null) {
            ei.invoke((Object)data, (Object)e);
        }
    }
    else {
        Function2 li = (Function2)this$0.config.onItemDeselected;
        if (li != null) {
            li.invoke((Object)data, (Object)e);
        }
    }

    this$0.notifyItemChanged(holder.getBindingAdapterPosition());
}

    }
}
