package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binds a layout whose only reference is its root view.
 */
public abstract class ViewOnlyBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final View rootView;

    static {
        // Always zero; nothing shown here reads it.
        DEFAULT_VALUE = 0;
    }

    public ViewOnlyBinding(Object bindingComponent, View root, int localFieldCount, View rootView) {
        super(bindingComponent, root, localFieldCount);
        this.rootView = rootView;
    }
}
