/*
 * Reacts to each global layout of the colour scale. When the scroll area's height is positive and
 * differs from the last one recorded, it pads the content above and below by half that height
 * minus 6 dp. It then turns the saved scroll fraction into pixels, reports that offset through
 * onScrolled and scrolls to it.
 */
package app.creation.effect;

import android.view.ViewTreeObserver;

import app.util.DimenUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/* 按滚动区域高度设置内边距并恢复滚动位置 */
public final class LayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ScrollableFragment fragment;
    /**
     * Despite its name, this holds the last scroll-area height that was applied.
     */
    public final Ref.IntRef widthRecord;

    public LayoutSizeListener(ScrollableFragment scrollableFragment, Ref.IntRef intRef) {
        this.fragment = scrollableFragment;
        this.widthRecord = intRef;
    }

    @Override
    public final void onGlobalLayout() {
        ScrollableFragment fragment = this.fragment;
        Ref.IntRef intRef = this.widthRecord;
        int scrollFlag = ScrollableFragment.SCROLL_FLAG;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(intRef, "$widthRecord");
        int measuredHeight = fragment.getBinding().colorScaleBgScroll.getHeight();
        // A height of 0 means the view is not laid out yet. An unchanged height skips the work, so
        // the padding set below is not reapplied on every layout pass.
        if (measuredHeight > 0 && measuredHeight != intRef.element) {
            intRef.element = measuredHeight;
            // For example, a 400 px area at density 3 gives 200 - 18 = 182 px of padding at the
            // top and at the bottom.
            fragment.getBinding().colorScaleBgContent.setPadding(0, (measuredHeight / 2) - ((int) DimenUtils.dpToPx(fragment.requireContext(), 6)), 0, (measuredHeight / 2) - ((int) DimenUtils.dpToPx(fragment.requireContext(), 6)));
            // The saved value goes through fractionToPixels, so it is stored as a fraction of the
            // colour strip rather than in pixels.
            int offset = fragment.getBinding().colorLinearView.fractionToPixels(fragment.getSavedScrollY());
            // Called directly because setScrollY reports a scroll only when the position actually
            // changes.
            fragment.onScrolled(offset);
            fragment.getBinding().colorScaleBgScroll.setScrollY(offset);
        }
    }
}
