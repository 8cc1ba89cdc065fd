/*
 * Abstract data-binding base for a layout with a button, FAB, title and subtitle, progress bar,
 * recycler view, empty hint and an included toolbar. It stores these references and leaves
 * setViewModel to the concrete binding.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melvivex.base.view.SwipeAndDragRecyclerview;
import com.wt.led.ui.MainViewModel;

public abstract class MainBinding extends ViewDataBinding {
    /**
     * Stays null until a subclass stores a model in setViewModel; getViewModel returns whatever
     * was stored last.
     */
    protected MainViewModel viewModel;
    public final MaterialButton button;
    public final FloatingActionButton fab;
    public final ConstraintLayout layout;
    public final AppCompatTextView emptyHint;
    public final ProgressBar progressBar;
    public final SwipeAndDragRecyclerview recyclerView;
    public final AppCompatTextView subtitle;
    /**
     * Holds the included toolbar layout's own binding rather than a view; its setters drive the
     * toolbar's content.
     */
    public final ToolbarBaseBinding toolbarLayout;
    public final AppCompatTextView title;

    public MainBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton button, ConstraintLayout layout, AppCompatTextView title, AppCompatTextView subtitle, FloatingActionButton fab, ProgressBar progressBar, SwipeAndDragRecyclerview recyclerView, ToolbarBaseBinding toolbarLayout, AppCompatTextView emptyHint) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.layout = layout;
        this.title = title;
        this.subtitle = subtitle;
        this.fab = fab;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbarLayout = toolbarLayout;
        this.emptyHint = emptyHint;
    }

    public MainViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(MainViewModel viewModel);
}
