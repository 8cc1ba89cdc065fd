/*
 * Runnable that exports the marquee template for one tab index from a PlayFragment, but only while
 * that fragment has a progress dialog. It reads the marquee text view, background image and frame
 * view from the fragment's binding. It then hands them, with the stored index, to
 * MainViewModel.exportTemplate.
 */
package play.handlers;

import androidx.appcompat.widget.AppCompatImageView;

import app.binding.MarqueePlayBaseBinding;

import com.wt.led.marquee.MarqueeTextView;
import com.wt.led.ui.MainViewModel;
import com.wt.led.ui.play.PlayFragment;
import com.wt.led.view.MarqueeTextFrameView;

import kotlin.jvm.internal.Intrinsics;

public final class MarqueeUpdater implements Runnable {
    public final PlayFragment fragment;
    public final int index;

    public MarqueeUpdater(PlayFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void run() {
        PlayFragment playFragment = this.fragment;
        int selectedTabItemIndex = this.index;
        // Fails fast if the fragment reference is null.
        Intrinsics.checkNotNullParameter(playFragment, "this$0");
        // Does nothing when the dialog is null, so a run after the dialog is gone has no effect.
        if (playFragment.getProgressDialog() != null) {
            MainViewModel viewModel = playFragment.getViewModel();
            MarqueePlayBaseBinding binding = playFragment.binding;
            if (binding == null) {
                // binding is late-initialised. This call always throws, so the throw null after it
                // is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            MarqueeTextView marqueeTextView = binding.marquee;
            Intrinsics.checkNotNullExpressionValue(marqueeTextView, "binding.marquee");
            // binding is read again before each view, each time with the same uninitialised check.
            MarqueePlayBaseBinding binding2 = playFragment.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AppCompatImageView appCompatImageView = binding2.marqueeBackground;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.marqueeBackground");
            MarqueePlayBaseBinding binding3 = playFragment.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            MarqueeTextFrameView marqueeTextFrameView = binding3.marqueeFrame;
            Intrinsics.checkNotNullExpressionValue(marqueeTextFrameView, "binding.marqueeFrame");
            // The index is passed through unchanged, for example 2 stays 2.
            viewModel.exportTemplate(marqueeTextView, appCompatImageView, marqueeTextFrameView, selectedTabItemIndex);
        }
    }
}
