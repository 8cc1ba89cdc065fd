/*
 * Keeps three plain views of a layout for a subclass to bind; it declares no data variables and
 * holds no model.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ThreeViewBinding extends ViewDataBinding {

    public final View viewTop;
    public final View viewMiddle;
    public final View viewBottom;

    /**
     * localFieldCount is passed straight to the base class.
     */
    public ThreeViewBinding(Object bindingComponent, View root, int localFieldCount, View viewTop, View viewMiddle, MaterialButton line, View viewBottom, AppCompatTextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.viewTop = viewTop;
        this.viewMiddle = viewMiddle;
        this.viewBottom = viewBottom;
    }
}
