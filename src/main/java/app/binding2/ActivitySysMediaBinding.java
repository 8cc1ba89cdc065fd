package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import com.rallevex.media.MediaViewModel;
import com.wt.led.R;

/**
 * Binding of activity_sys_media. The layout binds no expressions.
 */
public class ActivitySysMediaBinding extends ActivityMediaBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fragment_container, 1);
        sViewsWithIds.put(R.id.btn_confirm, 2);
    }

    public long mDirtyFlags = -1;

    public ActivitySysMediaBinding(DataBindingComponent bindingComponent, View root) {
        // Java allows no local before super(), so the mapped array passes through a second
        // constructor and is built once.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivitySysMediaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root; slots 1 and 2 follow sViewsWithIds.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (FragmentContainerView) bindings[1], (Button) bindings[2]);
        this.content.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(MediaViewModel viewModel) {
        // Only stores the model; the layout binds no expressions, so nothing is rebound.
        this.mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing ever calls for a rebind.
        return false;
    }
}
