/*
 * Lifecycle observer that sets each emitted Integer as the progress of the PlayFragment's progress
 * dialog indicator.
 */
package play.handlers;

import androidx.lifecycle.Observer;

import com.wt.led.ui.play.PlayFragment;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressObserver implements Observer {
    public final PlayFragment fragment;


    public ProgressObserver(PlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        PlayFragment playFragment = this.fragment;
        // Assumes every value is an Integer. A null value fails the not-null check below.
        Integer number = (Integer) obj;
        Intrinsics.checkNotNullParameter(playFragment, "this$0");
        ProgressSheetDialog progressSheetDialog = playFragment.getProgressDialog();
        // Updates are dropped, not queued, when no dialog exists or its indicator is unset. A
        // value of 40 sent then is lost.
        if (progressSheetDialog != null) {
            Intrinsics.checkNotNullExpressionValue(number, "it");
            int intValue = number.intValue();
            LinearProgressIndicator progressView = progressSheetDialog.progressIndicator;
            if (progressView == null) {
                return;
            }
            progressView.setProgress(intValue);
        }
    }
}
