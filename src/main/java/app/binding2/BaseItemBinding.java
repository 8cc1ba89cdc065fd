/*
 * Holds the views of one media grid cell, which a subclass constructor supplies once and which
 * stay final, plus a mutable item slot that the cell's bind code writes; getCheckbox returns the
 * status button under a second name.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import app.media.model.MediaItem;

public abstract class BaseItemBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton btnStatus;
    @NonNull
    public final ShapeableImageView ivMedia;
    @NonNull
    public final AppCompatTextView tvDuration;
    @NonNull
    public final AppCompatTextView tvNewTag;
    @NonNull
    public final View viewForeground;
    /**
     * The cell's item as last set by the grid's full bind.
     */
    public MediaItem item;

    /**
     * Passes the binding component, root and observed-field count up to ViewDataBinding, then
     * stores each view reference as given, with no check of its own.
     */
    public BaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton btnStatus
        , ShapeableImageView ivMedia
        , AppCompatTextView tvDuration
        , AppCompatTextView tvNewTag
        , View viewForeground
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnStatus = btnStatus;
        this.ivMedia = ivMedia;
        this.tvDuration = tvDuration;
        this.tvNewTag = tvNewTag;
        this.viewForeground = viewForeground;
    }

    /** The status mark under the name the grid's partial rebind sets checked. */
    public MaterialButton getCheckbox() {
        // Returns the same object as btnStatus, so a change made through either name affects one
        // button.
        return btnStatus;
    }

}
