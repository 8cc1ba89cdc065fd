/*
 * Binds the phrase list screen, whose only bound variable is the main view model, to an included
 * toolbar. The view model supplies the toolbar's model and its title string, and a full refresh
 * also sets the close icon. Dirty bits are 1 for toolbar changes, 2 for the view model and 4 for a
 * full refresh. executeBindings copies and clears them, pushes the values into the toolbar and
 * runs the toolbar's bindings in the same pass.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melvivex.base.view.SwipeAndDragRecyclerview;
import com.wt.led.R;
import com.wt.led.ui.MainViewModel;

public class PhraseListBinding extends MainBinding {

    /**
     * The include_toolbar layout nested at the root goes into slot 1 of the nine-slot bindings
     * array.
     */
    public static final IncludedLayouts includedLayouts;
    /**
     * Ids for the remaining views, which fill slots 2 to 8.
     */
    public static final SparseIntArray viewsWithIds;

    public long dirtyFlags = -1;

    static {
        includedLayouts = new IncludedLayouts(9);
        includedLayouts.setIncludes(0, new String[] {"include_toolbar"}, new int[]{1}, new int[]{R.layout.include_toolbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_drag_tip, 2);
        viewsWithIds.put(R.id.recycler, 3);
        viewsWithIds.put(R.id.empty_tip, 4);
        viewsWithIds.put(R.id.progress_bar, 5);
        viewsWithIds.put(R.id.btn_add, 6);
        viewsWithIds.put(R.id.empty_tip2, 7);
        viewsWithIds.put(R.id.fab_add, 8);
    }

    public PhraseListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
    }

    private PhraseListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 matches the single observed field, the toolbar, which onFieldChange
        // handles as case 0.
        super(bindingComponent, root, 1, (MaterialButton) bindings[6], (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[7], (FloatingActionButton) bindings[8], (ProgressBar) bindings[5], (SwipeAndDragRecyclerview) bindings[3], (ToolbarBaseBinding) bindings[1], (AppCompatTextView) bindings[2]);
        this.layout.setTag(null);
        ViewDataBinding toolbarLayout = this.toolbarLayout;
        if (toolbarLayout != null) {
            setContainedBinding(toolbarLayout);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is in both masks used by executeBindings, so a full refresh rewrites the
            // title, the model and the icon.
            dirtyFlags = 4;
        }
        // The included toolbar is invalidated too, so its own variables are rewritten in the same
        // round.
        toolbarLayout
                .invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarLayout
                .hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeToolbarLayout((ToolbarBaseBinding) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }
    private boolean onChangeToolbarLayout(ToolbarBaseBinding object, int fieldId) {
        // Only fieldId 0, a change of the whole toolbar binding, sets bit 1; anything else returns
        // false and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarLayout
                .setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(MainViewModel Model) {
        // Stored in the viewModel field declared by the parent binding.
        this.viewModel = Model;
        synchronized (this) {
            // Bit 2 falls under mask 6 only, so the title and model are pushed again but the icon
            // is not.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String toolbarViewModelPhraseManage = null;
        // A null view model leaves the title null and passes a null model to the toolbar.
        app.ui.ResourceProvider ViewModel = viewModel;

        if ((dirtyFlags & 6) != 0) {
            if (ViewModel != null) {
                toolbarViewModelPhraseManage = ViewModel.getString(R.string.default_phrase);
            }
        }
        if ((dirtyFlags & 6) != 0) {
            this.toolbarLayout
                    .setModel(ViewModel);
            this.toolbarLayout
                    .setText(toolbarViewModelPhraseManage);
        }
        // The close icon does not depend on the view model, so it is set only on a full refresh.
        if ((dirtyFlags & 4) != 0) {
            this.toolbarLayout
                    .setImageResId(R.drawable.ic_close);
        }
        // Runs the toolbar's pending bindings now, so the new title is applied in this same pass.
        executeBindingsOn(toolbarLayout);
    }
}
