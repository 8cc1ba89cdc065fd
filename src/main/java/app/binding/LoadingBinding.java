/*
 * Binds the loading overlay: a LinearLayoutCompat root with a progress layout and a message text,
 * both found through the static id table. Nothing is bound into these views, so the dirty flag
 * only marks a pending pass, and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.wt.led.R;

public class LoadingBinding extends LoadingBindingBase {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // R.id.progressBar maps to slot 1 and R.id.message to slot 2. The constructor casts slot 1
        // to LinearLayoutCompat and slot 2 to AppCompatTextView, so views of other types in the
        // layout fail with ClassCastException.
        sparseIntArray.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.message, 2);
    }

    public LoadingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayoutCompat) bindings[0], (AppCompatTextView) bindings[2], (LinearLayoutCompat) bindings[1]);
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
}
