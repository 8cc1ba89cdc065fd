package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.wt.led.ui.MainViewModel;

/**
 * Base of the play screen's toolbars (include_play_toolbar and include_play_toolbar2): back, collect,
 * edit and export buttons; the collect icon follows the view model.
 */
public abstract class BottomBarBinding extends ViewDataBinding {
    public final AppCompatImageView btnBack;
    public final AppCompatImageView btnCollect;
    public final AppCompatImageView btnEdit;
    public final AppCompatImageView btnGif;
    public final AppCompatImageView btnVideo;
    public final ConstraintLayout content;
    public final View toolbarBg;
    public final View vExport;
    /**
     * Only a subclass's setViewModel assigns this; getViewModel returns null until then.
     */
    protected MainViewModel viewModel;

    /**
     * Subclasses pass the views their layout mapped; several share a type, so swapped arguments
     * still compile.
     */
    public BottomBarBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView btnBack, AppCompatImageView btnCollect, AppCompatImageView btnEdit, AppCompatImageView btnGif, AppCompatImageView btnVideo, ConstraintLayout content, View toolbarBg, View vExport) {
        super(bindingComponent, root, localFieldCount);
        this.btnBack = btnBack;
        this.btnCollect = btnCollect;
        this.btnEdit = btnEdit;
        this.btnGif = btnGif;
        this.btnVideo = btnVideo;
        this.content = content;
        this.toolbarBg = toolbarBg;
        this.vExport = vExport;
    }

    public MainViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Each toolbar layout's binding implements these three setters for its own variables.
     */
    public abstract void setViewModel(MainViewModel viewModel);

    public abstract void setImageResId(int imageResId);

    public abstract void setText(String text);
}
