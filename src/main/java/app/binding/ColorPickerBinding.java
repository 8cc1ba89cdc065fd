/*
 * Fills the color-picker parent's view fields from the inflated layout; no data variables are
 * bound. The static id table tells the data-binding library which slot of the bindings array each
 * id-tagged view goes into. The private constructor casts those slots into the parent's fields,
 * tags the root and marks the binding dirty. With no variables, a rebind only clears the dirty
 * flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.melvivex.base.view.color.ColorLinearView;
import com.melvivex.base.view.color.ColorPickerRoundView;
import com.wt.led.R;

public class ColorPickerBinding extends AbstractColorPickerBinding {

    /**
     * Maps view ids to slots 1 to 11; slot 0 is kept for the root layout.
     */
    public static final SparseIntArray viewsWithIds;

    public long dirtyFlags = -1;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar_bg, 1);
        viewsWithIds.put(R.id.btn_close, 2);
        viewsWithIds.put(R.id.tv_title, 3);
        viewsWithIds.put(R.id.vip_tag, 4);
        viewsWithIds.put(R.id.btn_confirm, 5);
        viewsWithIds.put(R.id.color_picker, 6);
        viewsWithIds.put(R.id.color_tip, 7);
        viewsWithIds.put(R.id.color_scale_bg_scroll, 8);
        viewsWithIds.put(R.id.color_scale_bg_content, 9);
        viewsWithIds.put(R.id.color_linear_view, 10);
        viewsWithIds.put(R.id.tv_color_value, 11);
    }

    public ColorPickerBinding(DataBindingComponent bindingComponent, View root) {
        // Twelve slots hold the root at index 0 plus the eleven ids in the table; no included
        // layouts are passed, so none are expanded.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewsWithIds));
    }

    private ColorPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[5], (ColorLinearView) bindings[10], (ColorPickerRoundView) bindings[6], (LinearLayoutCompat) bindings[9], (ScrollView) bindings[8], (ShapeableImageView) bindings[7], (View) bindings[1], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[3], (View) bindings[4]);
        ((ConstraintLayout) bindings[0])
                .setTag(null);
        // Lets the data-binding library find this binding again from its root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One set bit is enough, since the layout has no bound variables; any nonzero value
            // makes hasPendingBindings report true until executeBindings runs.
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
            // There is nothing to push into the views, so the pending state is simply cleared.
            dirtyFlags = 0;
        }
    }
}
