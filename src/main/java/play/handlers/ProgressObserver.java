package play.handlers;

import androidx.lifecycle.Observer;

import com.wt.led.ui.play.PlayFragment;

import widget.ProgressView;
import zc.Intrinsics;

/**
 * Pushes progress values from LiveData into the progress dialog's indicator.
 */
public final class ProgressObserver implements Observer {
    public final PlayFragment fragment;


    public ProgressObserver(PlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        PlayFragment playFragment = this.fragment;
        Integer number = (Integer) obj;
        int classInit = PlayFragment.classInit;
        Intrinsics.checkNotNullParameter(playFragment, "this$0");
        ProgressSheetDialog progressSheetDialog = playFragment.progressDialog;
        // Updates are dropped while no dialog is showing or its indicator is not yet set.
        if (progressSheetDialog != null) {
            Intrinsics.checkNotNullExpressionValue(number, "it");
            int intValue = number.intValue();
            ProgressView progressView = progressSheetDialog.progressIndicator;
            if (progressView == null) {
                return;
            }
            progressView.setProgress(intValue);
        }
    }
}
