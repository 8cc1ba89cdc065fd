/*
 * Abstract binding for a toolbar with an image button, an icon button, a title, a divider and a
 * root. It also holds the values that its abstract setters store and that a subclass binds to
 * those views. ivClose, btnClose, btnShare and btnClear are extra names for the same two buttons.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import app.ui.ResourceProvider;

public abstract class ToolbarBaseBinding extends ViewDataBinding {
    public final AppCompatImageView imageView;
    /**
     * imageResId, iconResId and textSizeRes use 0 for none; ToolbarBinding then hides the view or
     * falls back to a default text size.
     */
    public int imageResId;
    public int textSizeRes;
    public int iconResId;
    public String text;
    /**
     * Supplies the Context for resources and the topPadding LiveData in ToolbarBinding.
     */
    public ResourceProvider model;
    public final View divider;
    public final MaterialButton button;
    public final ConstraintLayout layout;
    public final AppCompatTextView title;
    /** The image button and the icon button under the names the screens use for them. */
    public final AppCompatImageView ivClose, btnClose;
    public final MaterialButton btnShare, btnClear;

    public ToolbarBaseBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView imageView, MaterialButton button, ConstraintLayout layout, View divider, AppCompatTextView title) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.button = button;
        this.layout = layout;
        this.divider = divider;
        this.title = title;
        this.ivClose = this.btnClose = imageView;
        this.btnShare = this.btnClear = button;
    }

    public abstract void setIconResId(int iconResId);

    public abstract void setImageResId(int imageResId);

    public abstract void setModel(ResourceProvider model);

    public abstract void setText(String text);

    public abstract void setTextSizeRes(int textSizeRes);
}
