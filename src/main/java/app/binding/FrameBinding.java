/*
 * Binds a layout whose only mapped view is a FrameLayout root and which has no variables or
 * observed fields. Its dirty flag is just 1 or 0: construction and invalidateAll raise it, and
 * executeBindings clears it without touching any view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.wt.led.R;

public class FrameBinding extends FrameBindingBase {
    public long mDirtyFlags = -1;

    public FrameBinding(DataBindingComponent bindingComponent, View root) {
        // With one slot and no id table, mapBindings returns only the root in slot 0, which
        // becomes rootLayout.
        super(bindingComponent, root, 0, (FrameLayout) mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.rootLayout.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        return true;
    }
}
