/*
 * Variable-free binding for the guide layout: it maps three views into the base class, tags the
 * root with itself and tracks one dirty bit. executeBindings clears that bit without touching any
 * view, so its only effect is that hasPendingBindings returns false afterwards.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.wt.led.R;

public class GuideButtonBinding extends GuideBaseBinding {
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    public GuideButtonBinding(DataBindingComponent bindingComponent, View view) {
        // Slot 0 is the tagged root; the guide button and indicator have no binding tags and come
        // through viewIds as slots 1 and 2.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIds));
    }

    private GuideButtonBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (AppCompatImageView) bindings[1], (ConstraintLayout) bindings[0], (View) bindings[2]);
        // All bits set; invalidateAll below narrows this to bit 1.
        this.dirtyFlags = -1L;
        this.container.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so a rebind only clears the flag.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the sole flag, marking that a rebind is pending.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // Each id maps to the slot that the constructor casts for the base class.
        sparseIntArray.put(R.id.btn_guide, 1);
        sparseIntArray.put(R.id.v_indication, 2);
    }
}
