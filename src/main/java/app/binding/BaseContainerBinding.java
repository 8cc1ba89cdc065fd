/*
 * Abstract data-binding base for a layout whose root is a ConstraintLayout; it forwards the
 * binding arguments to ViewDataBinding and exposes that root as rootLayout.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class BaseContainerBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public BaseContainerBinding(Object bindingComponent, View root, int localFieldCount, FragmentContainerView container, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
