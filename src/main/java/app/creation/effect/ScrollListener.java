/*
 * Forwards each vertical scroll position of the watched view to ScrollableFragment.onScrolled; the
 * horizontal and old positions are ignored.
 */
package app.creation.effect;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/* 滚动时回传纵向位置 */
public final class ScrollListener implements View.OnScrollChangeListener {
    public final ScrollableFragment fragment;
    @Override
    public final void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        ScrollableFragment fragment = this.fragment;
        int scrollFlag = ScrollableFragment.SCROLL_FLAG;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // LayoutSizeListener uses the same entry point after restoring the offset.
        fragment.onScrolled(scrollY);
    }

    public ScrollListener(ScrollableFragment scrollableFragment) {
        this.fragment = scrollableFragment;
    }
}
