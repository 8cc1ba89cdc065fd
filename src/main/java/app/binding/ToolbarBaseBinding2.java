/*
 * Holds the root layout and divider of a toolbar layout so screen code can reach them directly. A
 * subclass finds the views in the inflated layout and hands them to the constructor together with
 * the data-binding arguments, which go straight to the base class.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ToolbarBaseBinding2 extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final View divider;

    public ToolbarBaseBinding2(Object bindingComponent, View root, int localFieldCount, MaterialButton btnBack, MaterialButton btnDelete, AppCompatButton btnDone, ConstraintLayout rootLayout, AppCompatImageView icon, AppCompatTextView text, View divider, ShapeableImageView shapeImage) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.divider = divider;
    }
}
