/*
 * Abstract data-binding base for a tip layout: subclasses pass in the mapped views, and it keeps
 * the button and the root ConstraintLayout as public fields.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class TipBaseBinding extends ViewDataBinding {
    public final MaterialButton button;
    public final ConstraintLayout layout;

    public TipBaseBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton button, ConstraintLayout layout, AppCompatTextView tip, AppCompatTextView tip2) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.layout = layout;
    }
}
