/*
 * Exposes the root view of the guide_bg layout and a static inflate that builds the binding for
 * that layout with the default binding component.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewOnlyBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final View rootView;

    static {
        DEFAULT_VALUE = 0;
    }

    public ViewOnlyBinding(Object bindingComponent, View root, int localFieldCount, View rootView) {
        super(bindingComponent, root, localFieldCount);
        this.rootView = rootView;
    }

    /**
     * attachToRoot decides whether the inflated view is added to root.
     */
    public static ViewOnlyBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, com.wt.led.R.layout.guide_bg, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
