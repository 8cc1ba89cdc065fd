/*
 * Declares the history screen's views, the included toolbar binding and the MainViewModel slot
 * that HistoryBinding fills and reads during its binding passes.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melvivex.base.view.SwipeRecyclerview;
import com.wt.led.ui.MainViewModel;

public abstract class HistoryBindingBase extends ViewDataBinding {
    public final AppCompatTextView emptyTipView;
    public final ProgressBar progressBar;
    public final ConstraintLayout rootLayout;
    public final SwipeRecyclerview recyclerView;
    /**
     * Protected so the subclass's setViewModel can store it and its executeBindings can read it;
     * it is null until a view model is set.
     */
    protected MainViewModel viewModel;
    public final ToolbarBaseBinding toolbarInclude;

    public HistoryBindingBase(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout,
            AppCompatTextView emptyTipView, ProgressBar progressBar, SwipeRecyclerview recyclerView,
            ToolbarBaseBinding toolbarInclude) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.emptyTipView = emptyTipView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbarInclude = toolbarInclude;
    }

    public MainViewModel getViewModel() {
        return viewModel;
    }

    /**
     * HistoryBinding's implementation stores the model, raises dirty bit 2, notifies property 4
     * and schedules a rebind.
     */
    public abstract void setViewModel(MainViewModel viewModel);
}
