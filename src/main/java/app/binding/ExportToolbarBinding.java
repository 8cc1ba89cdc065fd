/*
 * Binds the export toolbar, whose only bound value goes to btnCollect. setViewModel stores the
 * model and marks a rebind. executeBindings then observes the model's collectStateLive in local
 * slot 0 and passes its Integer value to ImageBindingAdapter.bindInt. Later changes to that
 * LiveData come back through onFieldChange, which marks the value dirty so the next pass re-reads
 * it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.wt.led.R;
import com.wt.led.ui.MainViewModel;
import adapter.ImageBindingAdapter;

public class ExportToolbarBinding extends BottomBarBinding {

    /**
     * Covers slots 2 to 7; slots 0 and 1 are not in this map and are filled from binding tags.
     */
    public static final SparseIntArray viewIds;

    /**
     * Bit 1 marks a collectStateLive change, bit 16 a new view model and bit 32 a full
     * invalidation.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar_bg, 2);
        sparseIntArray.put(R.id.btn_back, 3);
        sparseIntArray.put(R.id.btn_edit, 4);
        sparseIntArray.put(R.id.v_export, 5);
        sparseIntArray.put(R.id.btn_export_gif, 6);
        sparseIntArray.put(R.id.btn_export_video, 7);
    }

    public ExportToolbarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIds));
    }

    // Receives the views found in the layout, indexed as in viewIds.
    private ExportToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        // Reserves one local field slot for the observed LiveData.
        super(bindingComponent, root, 1, (AppCompatImageView) objArr[3], (AppCompatImageView) objArr[1], (AppCompatImageView) objArr[4], (AppCompatImageView) objArr[6], (AppCompatImageView) objArr[7], (ConstraintLayout) objArr[0], (View) objArr[2], (View) objArr[5]);
        this.dirtyFlags = -1L;
        this.btnCollect.setTag(null);
        this.content.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MainViewModel viewModel = this.viewModel;
        // 0x31 is 1 | 16 | 32, so the value is recomputed on a LiveData change, a new view model
        // or invalidateAll; for example, after setViewModel flags is 16, and 16 & 0x31 is nonzero.
        long valueFlags = flags & 0x31L;
        int iconInt = 0;
        if (valueFlags != 0L) {
            Integer integer = null;
            LiveData liveData;
            if (viewModel != null) {
                liveData = viewModel.collectStateLive;
            } else {
                liveData = null;
            }
            // Moves the slot 0 observer to the current model's LiveData, or drops it when there is
            // no model, so only the latest model's changes trigger rebinds.
            updateLiveDataRegistration(0, liveData);
            // safeUnbox maps both a missing model and a null value to 0.
            iconInt = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : integer);
        }
        if (valueFlags != 0L) {
            ImageBindingAdapter.bindInt(this.btnCollect, iconInt);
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
            this.dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        boolean changed = false;
        // Only slot 0, the collect-state LiveData, is observed here.
        if (localFieldId != 0) {
            return false;
        }
        androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) obj;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override // app.binding.BottomBarBinding
    public void setImageResId(int imageResId) {
    }

    @Override // app.binding.BottomBarBinding
    public void setText(String text) {
    }

    @Override // app.binding.BottomBarBinding
    public void setViewModel(MainViewModel mainViewModel) {
        this.viewModel = mainViewModel;
        synchronized (this) {
            // Bit 16 lies inside the 0x31 mask, so the next executeBindings re-registers on the
            // new model's LiveData.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }
}
