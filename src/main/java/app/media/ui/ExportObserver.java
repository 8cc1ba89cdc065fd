package app.media.ui;

import com.rallevex.media.MediaFragment;

import model.MediaChange;
import zc.Intrinsics;

public final class ExportObserver implements androidx.lifecycle.m0_2 {

    public final MediaFragment fragment;

    public ExportObserver(MediaFragment fragment) { this.fragment = fragment; }

    @Override
    public final void d(Object it) {
        MediaFragment this$0 = this.fragment;
        MediaChange change = (MediaChange) it;
        Intrinsics.e((Object)this$0, "this$0");
        // The selection sync runs in the fragment's lifecycle scope, so it is cancelled along with
        // the fragment.
        e.c_2.i(this$0).i(new SelectionSyncCoroutine(this$0, change, null));
    }
}
