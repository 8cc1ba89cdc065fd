package app.binding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Base of the dialog_export_tip binding: the export progress dialog's views.
 */
public abstract class LoadingDialogBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView ivCancel;
    /**
     * progress and progressBar are separate indicators; updating one leaves the other as it was.
     */
    public final LinearProgressIndicator progress;
    public final ProgressBar progressBar;
    public final AppCompatTextView tvTip;
    public final AppCompatTextView tvTitle;
    public final CardView viewBg;

    /**
     * The order must match the subclass's call; tvTip and tvTitle share a type and swap without a
     * compile error.
     */
    public LoadingDialogBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, AppCompatImageView ivCancel, LinearProgressIndicator progress, ProgressBar progressBar, AppCompatTextView tvTip, AppCompatTextView tvTitle, CardView viewBg) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.ivCancel = ivCancel;
        this.progress = progress;
        this.progressBar = progressBar;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
        this.viewBg = viewBg;
    }
}
