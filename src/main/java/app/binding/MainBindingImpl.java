/*
 * Completes the main screen binding: it maps an included toolbar layout and nine views by id into
 * the fields of MainBinding2, then pushes the view model and a title string into the toolbar
 * binding. Setting a view model or invalidating marks bits in dirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits, sets only the toolbar values they cover, then
 * runs the toolbar's own bindings. The toolbar binding is a child, so invalidation, pending checks
 * and the lifecycle owner are forwarded to it.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.wt.led.R;

public class MainBindingImpl extends MainBinding2  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1;
    public MainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }
    private MainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One local field is declared, and onFieldChange uses its index 0 for the toolbar binding.
        super(bindingComponent, view, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (android.widget.ProgressBar) bindings[10]
                , (com.melvivex.base.view.SwipeRecyclerview) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (app.binding.ToolbarBinding) bindings[1]
        );
        this.rootLayout.setTag(null);
        // Registers the included toolbar binding as a child of this one, so a rebind request from
        // it is passed up to this binding.
        setContainedBinding(this.toolbarBinding);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    static {
            sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
            // The include at root slot 0 is stored in slot 1 and inflated from the include_toolbar
            // layout, which is why the constructor casts slot 1 to ToolbarBinding.
            sIncludes.setIncludes(0, new String[]{"include_toolbar"},new int[]{1},
                new int[]{R.layout.include_toolbar});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tabs, 2);
        sViewsWithIds.put(R.id.recycler, 3);
        sViewsWithIds.put(R.id.rv_featured1, 4);
        sViewsWithIds.put(R.id.rv_featured2, 5);
        sViewsWithIds.put(R.id.rv_featured3, 6);
        sViewsWithIds.put(R.id.rv_featured4, 7);
        sViewsWithIds.put(R.id.rv_featured5, 8);
        sViewsWithIds.put(R.id.empty_tip, 9);
        sViewsWithIds.put(R.id.progress_bar, 10);
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setter that runs during this
            // pass marks bits for the next pass instead of having them wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.ui.ResourceProvider viewModel = this.mViewModel;
        java.lang.String viewModelETemplate_import = null;
        // Mask 0x6 covers a new view model (0x2) and a full refresh (0x4). After setViewModel only
        // 0x2 is set, so the string and model are pushed but the close icon is not. Right after
        // invalidateAll only 0x4 is set, so all three are pushed, with a null text while no model
        // is set.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getString(R.string.template_import)
                    viewModelETemplate_import = viewModel.getString(R.string.template_import);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.toolbarBinding.setModel(viewModel);
            this.toolbarBinding.setText(viewModelETemplate_import);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.toolbarBinding.setImageResId(R.drawable.ic_close);
        }
        // Runs the toolbar's pending bindings now, so they land in the same pass as this
        // binding's.
        executeBindingsOn(this.toolbarBinding);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) { 
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites any earlier bits rather than adding to them.
            dirtyFlags = 0x4L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int index, Object variable, int fieldId) {
        switch (index) {
        case 0 :
            return onChangeToolbarBinding((app.binding.ToolbarBinding) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarBinding(app.binding.ToolbarBinding toolbarBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(com.wt.led.ui.MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
}
