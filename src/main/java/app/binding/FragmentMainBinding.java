package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.wt.led.R;
import com.wt.led.ui.MainViewModel;

/**
 * Binding of fragment_main. The layout binds no expressions; the fragment wires the views itself.
 */
public class FragmentMainBinding extends MainFragmentBinding {
    /**
     * Maps each view id to the slot of the array that mapBindings fills. Every slot must stay
     * below the 18 passed to it.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_settings, 1);
        sViewsWithIds.put(R.id.btn_history, 2);
        sViewsWithIds.put(R.id.btn_create, 3);
        sViewsWithIds.put(R.id.btn_layout, 4);
        sViewsWithIds.put(R.id.btn_select_all, 5);
        sViewsWithIds.put(R.id.btn_deselect_all, 6);
        sViewsWithIds.put(R.id.btn_toggle_select_all, 7);
        sViewsWithIds.put(R.id.btn_delete, 8);
        sViewsWithIds.put(R.id.rv_linear, 9);
        sViewsWithIds.put(R.id.rv_grid, 10);
        sViewsWithIds.put(R.id.iv_create_template_more, 11);
        sViewsWithIds.put(R.id.empty_tip, 12);
        sViewsWithIds.put(R.id.loading_layout, 13);
        sViewsWithIds.put(R.id.ad_container, 14);
        sViewsWithIds.put(R.id.selected_count_text, 15);
    }

    /**
     * Starts with every bit set, so bindings count as pending until the first executeBindings.
     */
    public long mDirtyFlags = -1;

    public FragmentMainBinding(DataBindingComponent bindingComponent, View root) {
        // 18 is the size of the views array, so the slots 1 to 15 in sViewsWithIds fit within it.
        super(bindingComponent, root, 0, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
        this.content.setTag(null);
        // Lets the data binding library find this binding again from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(MainViewModel viewModel) {
        // Only stores the model. No flag is set and no rebind is requested, because the layout
        // reads nothing from it.
        this.mViewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any MainViewModel is taken whatever variableId is. Any other value gives false, which
        // tells the caller it was not used.
        if (variable instanceof MainViewModel) {
            setViewModel((MainViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so clearing the flags is all that marks the work done.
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
            // Any non-zero value means a rebind is pending, as hasPendingBindings reads it.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a change never asks for a rebind.
        return false;
    }
}
