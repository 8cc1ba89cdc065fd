/*
 * Concrete binding for the template shortcut layout with no variables; its only bound work is
 * setting one fixed drawable on the icon. The constructor maps the three views, tags the root with
 * itself and calls invalidateAll, which raises the single dirty bit and requests a rebind.
 * executeBindings later reads and clears that bit under the object lock, so the image is applied
 * once per full invalidation.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapter.ImageBindingAdapter;
import com.wt.led.R;

public class GotoTemplateBinding extends GotoTemplateBaseBinding {
    /**
     * Maps layout ids that carry no binding tag to their slot in the bindings array.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    public GotoTemplateBinding(DataBindingComponent bindingComponent, View view) {
        // Three slots: the root container at 0 and the icon at 1 come from binding tags, and the
        // indicator at 2 comes from viewIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIds));
    }

    private GotoTemplateBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (AppCompatImageView) bindings[1], (ConstraintLayout) bindings[0], (View) bindings[2]);
        // All bits set at first; invalidateAll at the end of the constructor replaces this with
        // bit 1 before any rebind runs.
        this.dirtyFlags = -1L;
        this.icon.setTag(null);
        this.container.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 1 is the only flag in use, so the drawable is set after construction or
        // invalidateAll and skipped on any other pass.
        if ((dirtyFlags & 1L) != 0L) {
            ImageBindingAdapter.setImageRes(this.icon, R.drawable.ic_goto_template_new);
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
            // Assigning rather than OR-ing is enough because bit 1 is the only flag this binding
            // uses.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variables exist here, so every id is rejected.
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // Only the indicator needs an entry; the root and icon are found by their binding tags.
        sparseIntArray.put(R.id.v_indication, 2);
    }
}
