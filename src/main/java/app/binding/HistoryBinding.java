/*
 * Binds the history screen: a ConstraintLayout root holding a recycler, an empty-tip text, a
 * progress bar and an included toolbar. Dirty bits record why a rebind is due: 1 when the toolbar
 * binding reports a change, 2 when a view model is set, and 4 for a full refresh. executeBindings
 * takes and clears the bits under the lock, pushes the view model and its history title into the
 * toolbar, sets the icons on a full refresh, and then runs the toolbar's pending bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.melvivex.base.view.SwipeRecyclerview;
import com.wt.led.R;
import com.wt.led.ui.MainViewModel;

import app.ui.ResourceProvider;

public class HistoryBinding extends HistoryBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;

    static {
        // The view at index 0 contains include_toolbar, whose binding fills slot 1; slots 2 to 4
        // come from the id table that follows.
        sIncludes.setIncludes(0, new String[]{"include_toolbar"}, new int[]{1}, new int[]{R.layout.include_toolbar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.recycler, 2);
        sViewsWithIds.put(R.id.empty_tip, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
    }

    public HistoryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private HistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[3], (ProgressBar) bindings[4], (SwipeRecyclerview) bindings[2], (ToolbarBaseBinding) bindings[1]);
        this.rootLayout.setTag((Object) null);
        ViewDataBinding viewDataBinding = this.toolbarInclude;
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        String str;
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ResourceProvider resourceProvider = this.viewModel;
        // Mask 6 is 2|4, so the title is looked up only after a view model change or a full
        // refresh, and it stays null when no view model is set.
        if ((j & 6) == 0 || resourceProvider == null) {
            str = null;
        } else {
            str = resourceProvider.getString(R.string.history_barrage);
        }
        if ((j & 6) != 0) {
            this.toolbarInclude.setModel(resourceProvider);
            this.toolbarInclude.setText(str);
        }
        // The icons never change, so they are set only on the full-refresh bit 4 and not on each
        // view model change.
        if ((j & 4) != 0) {
            this.toolbarInclude.setImageResId(R.drawable.ic_close);
            this.toolbarInclude.setIconResId(R.drawable.ic_history_delete);
        }
        executeBindingsOn(this.toolbarInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning replaces any earlier bits, and 4 alone passes both masks that
            // executeBindings tests (6 and 4).
            this.mDirtyFlags = 4;
        }
        this.toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        ToolbarBaseBinding toolbarBaseBinding = (ToolbarBaseBinding) obj;
        // Only property id 0 on the included toolbar sets bit 1; any other id returns false, so no
        // rebind is requested.
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(MainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }
}
