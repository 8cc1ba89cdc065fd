/*
 * Concrete binding for a layout that holds a FragmentContainerView inside a ConstraintLayout root.
 * The constructors map the views once, and since no data is bound, dirtyFlags only records whether
 * a rebind is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.wt.led.R;

public class ContainerBinding extends BaseContainerBinding {

    /**
     * Maps R.id.container to slot 1 of the array that mapBindings fills; slot 0, the root layout,
     * is found through its binding tag.
     */
    public static final SparseIntArray viewIds;

    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.container, 1);
    }

    public ContainerBinding(DataBindingComponent bindingComponent, View root) {
        // Asks for 2 slots, the highest index in viewIds plus one, with no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIds));
    }

    // Receives the views found in the layout, indexed as in viewIds.
    private ContainerBinding(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        super(bindingComponent, root, 0, (FragmentContainerView) objArr[1], (ConstraintLayout) objArr[0]);
        this.dirtyFlags = -1L;
        // Clears the tag that was used to locate the root during mapping, then tags root with this
        // binding so it can be looked up from the view.
        this.rootLayout.setTag(null);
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
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }
}
