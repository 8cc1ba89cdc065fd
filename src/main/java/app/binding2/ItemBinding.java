/*
 * Binds the media cell layout, which has no binding expressions: it locates the five views and
 * registers itself on the root, and its only work is a dirty-flag cycle that invalidateAll sets
 * and executeBindings clears.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.wt.led.R;

public class ItemBinding extends BaseItemBinding  {

    /**
     * Maps layout ids to slots in the array that mapBindings returns; slot 0 holds the root
     * layout, so the constructor reads slots 1 through 5 by these numbers.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.iv_media, 1);
        viewIds.put(R.id.view_foreground, 2);
        viewIds.put(R.id.tv_duration, 3);
        viewIds.put(R.id.tv_new_tag, 4);
        viewIds.put(R.id.btn_status, 5);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first
     * invalidateAll; after that, bit 0x1 is the only one used.
     */
    public long dirtyFlags = -1L;

    public ItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    private ItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialButton) bindings[5], (ShapeableImageView) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (View) bindings[2]);
        final ConstraintLayout view = (ConstraintLayout) bindings[0];
        view.setTag(null);
        // Lets data binding find this object from the root view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to apply, clearing the flags is the whole rebind.
            this.dirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
