/*
 * Declares the root, recycler and top view for RecyclerBinding, with an abstract setViewModel for
 * handing it a MainViewModel.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wt.led.ui.MainViewModel;

public abstract class RecyclerBindingBase extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;
    public final View topView;

    public RecyclerBindingBase(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout,
            RecyclerView recyclerView, View topView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.topView = topView;
    }

    public abstract void setViewModel(MainViewModel viewModel);
}
