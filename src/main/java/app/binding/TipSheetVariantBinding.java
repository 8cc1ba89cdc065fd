/*
 * Variable-free binding for a dialog-style tip sheet. The constructor maps six slots, gives five
 * views to DialogBindingBase in a fixed order, clears the root's tag and tags the root view with
 * this binding. The only state is one dirty bit: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it without updating any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.wt.led.R;
import layouts.DialogBindingBase;

public class TipSheetVariantBinding extends DialogBindingBase {
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    public TipSheetVariantBinding(DataBindingComponent bindingComponent, View view) {
        // Slot 0 is the tagged root; the other five views have no binding tags and come through
        // viewIds as slots 1 to 5.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIds));
    }

    private TipSheetVariantBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Order passed is slots 1, 5, 4, 2 and 3: bg, bottom, the done button, toolbar and the tip
        // text.
        super(bindingComponent, view, 0, (View) bindings[1], (View) bindings[5], (MaterialButton) bindings[4], (View) bindings[2], (AppCompatTextView) bindings[3]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root view with this binding under the dataBinding id so it can be fetched from
        // the view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // No bound expressions exist, so a rebind only resets the flag.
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
            // Bit 1 is the only flag, marking a pending rebind.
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
        // Ids map to the slots that the constructor casts for DialogBindingBase.
        sparseIntArray.put(R.id.bg, 1);
        sparseIntArray.put(R.id.toolbar, 2);
        sparseIntArray.put(R.id.tv_tip, 3);
        sparseIntArray.put(R.id.btn_done, 4);
        sparseIntArray.put(R.id.bottom, 5);
    }
}
