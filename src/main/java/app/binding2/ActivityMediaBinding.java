package app.binding2;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.rallevex.media.MediaViewModel;

/**
 * Base of the activity_sys_media binding: the media picker's host and its import button.
 */
public abstract class ActivityMediaBinding extends ViewDataBinding {
    public final ConstraintLayout content;
    public final FragmentContainerView fragmentContainer;
    /** The import button; the picker sets its click (btnConfirm) and its count text (importButton). */
    public final Button btnConfirm;
    public final Button importButton;
    /**
     * Null until setViewModel stores a model.
     */
    protected MediaViewModel mViewModel;

    public ActivityMediaBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout content, FragmentContainerView fragmentContainer, Button btnConfirm) {
        super(bindingComponent, root, localFieldCount);
        this.content = content;
        this.fragmentContainer = fragmentContainer;
        this.btnConfirm = btnConfirm;
        // The same Button as btnConfirm, so text or clicks set through either name apply to both.
        this.importButton = btnConfirm;
    }

    public MediaViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(MediaViewModel viewModel);
}
