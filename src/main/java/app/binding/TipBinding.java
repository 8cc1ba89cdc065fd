/*
 * Binds a tip layout with two text views and a done button. The constructor maps the views and
 * schedules a rebind; no data is bound, so executeBindings just clears dirtyFlags.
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

public class TipBinding extends TipBaseBinding {
    /**
     * Covers slots 1 to 3; slot 0 is the root layout, found from its binding tag.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_tip, 1);
        sparseIntArray.put(R.id.tv_tip2, 2);
        sparseIntArray.put(R.id.btn_done, 3);
    }

    public TipBinding(DataBindingComponent bindingComponent, View root) {
        // 4 slots cover indexes 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    // Receives the views found in the layout, indexed as in viewIds.
    private TipBinding(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        // The indexes must agree with viewIds: 3 is the done button, and 1 and 2 are the two tip
        // texts.
        super(bindingComponent, root, 0, (MaterialButton) objArr[3], (ConstraintLayout) objArr[0], (AppCompatTextView) objArr[1], (AppCompatTextView) objArr[2]);
        this.dirtyFlags = -1L;
        // Clears the root's mapping tag, then tags root with this binding for later lookup from
        // the view.
        this.layout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Stays nonzero until executeBindings runs, which is what hasPendingBindings checks.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }
}
