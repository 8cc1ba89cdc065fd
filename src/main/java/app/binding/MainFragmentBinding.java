package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.melvivex.base.view.DragSelectRecyclerview;
import com.melvivex.base.view.SwipeRecyclerview;
import com.wt.led.ui.MainViewModel;

/**
 * Base of the fragment_main binding: the home screen's views, and its view model variable.
 */
public abstract class MainFragmentBinding extends ViewDataBinding {
    public final ConstraintLayout content;
    public final View btnSettings;
    public final View btnHistory;
    public final androidx.appcompat.widget.AppCompatImageView btnCreate;
    public final MaterialButton btnLayout;
    public final MaterialButton btnSelectAll;
    public final MaterialButton btnDeselectAll;
    public final MaterialButton btnToggleSelectAll;
    public final MaterialButton btnDelete;
    public final SwipeRecyclerview rvLinear;
    public final DragSelectRecyclerview rvGrid;
    /** The two lists under the names the list observer uses. */
    public final SwipeRecyclerview rlvTemplate;
    public final DragSelectRecyclerview gvTemplate;
    public final View ivCreateTemplateMore;
    public final TextView emptyTip;
    public final View loadingLayout;
    public final FrameLayout adContainer;
    public final TextView selectedCountText;
    /**
     * These two have no slots of their own; they point at views already mapped above.
     */
    public final Button selectAllButton;
    public final Button actionButton;
    /**
     * Null until a subclass's setViewModel stores a model.
     */
    protected MainViewModel mViewModel;

    /**
     * views follows FragmentMainBinding's slot map: 0 is the root, 1 to 15 the id'd views in table
     * order. A view of another type at a slot throws ClassCastException here.
     */
    public MainFragmentBinding(Object bindingComponent, View root, int localFieldCount, Object[] views) {
        super(bindingComponent, root, localFieldCount);
        this.content = (ConstraintLayout) views[0];
        this.btnSettings = (View) views[1];
        this.btnHistory = (View) views[2];
        this.btnCreate = (androidx.appcompat.widget.AppCompatImageView) views[3];
        this.btnLayout = (MaterialButton) views[4];
        this.btnSelectAll = (MaterialButton) views[5];
        this.btnDeselectAll = (MaterialButton) views[6];
        this.btnToggleSelectAll = (MaterialButton) views[7];
        this.btnDelete = (MaterialButton) views[8];
        this.rvLinear = (SwipeRecyclerview) views[9];
        this.rvGrid = (DragSelectRecyclerview) views[10];
        // Aliases hold the same instances, so a listener set through one name replaces one set
        // through the other.
        this.rlvTemplate = rvLinear;
        this.gvTemplate = rvGrid;
        this.ivCreateTemplateMore = (View) views[11];
        this.emptyTip = (TextView) views[12];
        this.loadingLayout = (View) views[13];
        this.adContainer = (FrameLayout) views[14];
        this.selectedCountText = (TextView) views[15];
        // The selection bar's select-all and action buttons are the toggle and delete buttons.
        this.selectAllButton = btnToggleSelectAll;
        this.actionButton = btnDelete;
    }

    public MainViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(MainViewModel viewModel);
}
