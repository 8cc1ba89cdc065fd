package app.media.ui;

import com.rallevex.media.MediaFragment;

import app.media.model.SelectedOrder;
import kotlin.jvm.internal.Intrinsics;

public final class ExportObserver implements androidx.lifecycle.Observer<Object> {

    public final MediaFragment fragment;

    public ExportObserver(MediaFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onChanged(Object it) {
        MediaFragment this$0 = this.fragment;
        SelectedOrder change = (SelectedOrder) it;
        Intrinsics.checkNotNullParameter((Object)this$0, "this$0");
        // The observer lives with the grid's view, so the sync runs only while the grid is shown.
        SelectionSyncCoroutineKt.syncSelection(this$0, change);
    }
}
