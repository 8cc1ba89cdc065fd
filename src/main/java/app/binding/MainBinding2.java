/*
 * Declares the fields a main screen binding exposes: the root layout, an empty-state tip, a
 * progress bar, a swipeable list, five featured lists, a tab list and an included toolbar binding.
 * The constructor only stores the views a subclass hands in. The view model is held for subclasses
 * to bind through setViewModel and read back through getViewModel.
 */
package app.binding;

import android.view.View;

public abstract class MainBinding2 extends androidx.databinding.ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final androidx.appcompat.widget.AppCompatTextView emptyTip;
    public final android.widget.ProgressBar progressBar;
    public final com.melvivex.base.view.SwipeRecyclerview recycler;
    public final androidx.recyclerview.widget.RecyclerView featuredRv1;
    public final androidx.recyclerview.widget.RecyclerView featuredRv2;
    public final androidx.recyclerview.widget.RecyclerView featuredRv3;
    public final androidx.recyclerview.widget.RecyclerView featuredRv4;
    public final androidx.recyclerview.widget.RecyclerView featuredRv5;
    /** The same views under the names the screens use for them. */
    public final androidx.recyclerview.widget.RecyclerView rvFeatured1, rvFeatured2, rvFeatured3, rvFeatured4, rvFeatured5;
    public final androidx.recyclerview.widget.RecyclerView tabs;
    public final app.binding.ToolbarBinding toolbarBinding;
    /**
     * Stays null until a subclass stores a model here, as the setViewModel of MainBindingImpl
     * does.
     */
    protected com.wt.led.ui.MainViewModel mViewModel;

    /**
     * localFieldCount goes straight to the base class and sets how many observable fields the
     * subclass can watch.
     */
    public MainBinding2(Object bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.appcompat.widget.AppCompatTextView emptyTip
        , android.widget.ProgressBar progressBar
        , com.melvivex.base.view.SwipeRecyclerview recycler
        , androidx.recyclerview.widget.RecyclerView featuredRv1
        , androidx.recyclerview.widget.RecyclerView featuredRv2
        , androidx.recyclerview.widget.RecyclerView featuredRv3
        , androidx.recyclerview.widget.RecyclerView featuredRv4
        , androidx.recyclerview.widget.RecyclerView featuredRv5
        , androidx.recyclerview.widget.RecyclerView tabs
        , app.binding.ToolbarBinding toolbarBinding
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.emptyTip = emptyTip;
        this.progressBar = progressBar;
        this.recycler = recycler;
        this.featuredRv1 = featuredRv1;
        this.featuredRv2 = featuredRv2;
        this.featuredRv3 = featuredRv3;
        this.featuredRv4 = featuredRv4;
        this.featuredRv5 = featuredRv5;
        // Each alias takes the same parameter as its featuredRv counterpart, so both names point
        // at one view. Changing either assignment alone would split the pair.
        this.rvFeatured1 = featuredRv1;
        this.rvFeatured2 = featuredRv2;
        this.rvFeatured3 = featuredRv3;
        this.rvFeatured4 = featuredRv4;
        this.rvFeatured5 = featuredRv5;
        this.tabs = tabs;
        this.toolbarBinding = toolbarBinding;
    }

    public com.wt.led.ui.MainViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(com.wt.led.ui.MainViewModel ViewModel);

}
