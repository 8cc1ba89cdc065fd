/*
 * Binds the image-cropping layout: the constructor maps the crop view, toolbar, tabs, buttons and
 * hint text into the fields of ImageCropBinding, then schedules a rebind. No data is bound, so
 * executeBindings only clears dirtyFlags and onFieldChange reports no change.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.wt.led.R;

public class CropImageBinding extends ImageCropBinding {
    /**
     * Keys view ids to slots 1 to 11 of the mapped array; slot 0 is the ConstraintLayout root.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.cropImageView, 1);
        sparseIntArray.put(R.id.view_divider, 2);
        sparseIntArray.put(R.id.toolbar, 3);
        sparseIntArray.put(R.id.btn_cancel, 4);
        sparseIntArray.put(R.id.tab_layout, 5);
        sparseIntArray.put(R.id.tab1, 6);
        sparseIntArray.put(R.id.tab2, 7);
        sparseIntArray.put(R.id.btn_completed, 8);
        sparseIntArray.put(R.id.btn_rotate, 9);
        sparseIntArray.put(R.id.btn_flip, 10);
        sparseIntArray.put(R.id.tv_hint, 11);
    }

    public CropImageBinding(DataBindingComponent bindingComponent, View root) {
        // 12 slots cover indexes 0 to 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIds));
    }

    // Receives the views found in the layout, indexed as in viewIds.
    private CropImageBinding(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        // Each cast must match the slot its id was given in viewIds; a wrong index either throws
        // ClassCastException during inflation or hands a field the wrong view.
        super(bindingComponent, root, 0, (MaterialButton) objArr[4], (MaterialButton) objArr[8], (MaterialButton) objArr[10], (MaterialButton) objArr[9], (CropImageView) objArr[1], (TabItem) objArr[6], (TabItem) objArr[7], (TabLayout) objArr[5], (LinearLayoutCompat) objArr[3], (AppCompatTextView) objArr[11], (View) objArr[2]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) objArr[0]).setTag(null);
        // The root layout at objArr[0] goes to no superclass field, so only its mapping tag is
        // cleared; root is then tagged with this binding for lookup from the view.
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
            // Any nonzero value works; executeBindings resets it to 0, which hasPendingBindings
            // then reports as nothing pending.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }
}
