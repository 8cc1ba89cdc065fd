/*
 * Binds a layout whose one mapped view is its root. The constructor maps that view, tags this
 * binding onto it and invalidates. Since nothing is bound, executeBindings only clears the pending
 * flag.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.wt.led.R;

public class ViewOnlyBindingImpl extends ViewOnlyBinding  {

    public long dirtyFlags = -1;
    public ViewOnlyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0
                , (android.view.View) ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)[0]
        );
        this.rootView.setTag(null);
        // Storing the binding in the view's dataBinding tag lets it be looked up again from the
        // view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int index, Object variable, int fieldId) {
        return false;
    }
}
