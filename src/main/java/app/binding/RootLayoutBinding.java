/*
 * Binds a layout whose only bound view is its root constraint layout, which is handed to the photo
 * base binding parent. There are no variables or observed fields, so invalidateAll and
 * executeBindings only set and clear a single dirty bit.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.wt.led.R;

public class RootLayoutBinding extends app.binding.PhotoBaseBinding {

    public long dirtyFlags = -1;

    public RootLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // A one-slot bindings array holds only the root at index 0, which the parent stores as
        // layout.
        super(bindingComponent, root, 0, (ConstraintLayout) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.layout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag stays nonzero until the first executeBindings, so hasPendingBindings
            // reports true right after construction.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
