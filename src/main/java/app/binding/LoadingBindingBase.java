/*
 * Holds the loading overlay's root for LoadingBinding and provides a static inflate for
 * R.layout.layout_loading.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class LoadingBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    public final LinearLayoutCompat rootLayout;

    public LoadingBindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayoutCompat rootLayout,
            AppCompatTextView messageView, LinearLayoutCompat progressLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }

    public static LoadingBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates through the default binding component. When attachToRoot is false, root only
        // supplies layout params, and the new view is not added to it.
        return inflateInternal(inflater, com.wt.led.R.layout.layout_loading, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
