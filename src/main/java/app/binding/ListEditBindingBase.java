/*
 * Declares the list-editing panel's views for ListEditBinding, together with an abstract
 * setViewModel through which an enclosing binding can hand down its MainViewModel.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.wt.led.ui.MainViewModel;

public abstract class ListEditBindingBase extends ViewDataBinding {
    public final MaterialButton editButton;
    public final View backgroundView;
    public final AppCompatTextView emptyTextView;
    public final ConstraintLayout rootLayout;
    /** The same views under the names the screens use for them. */
    public final ConstraintLayout content;
    public final RecyclerView recyclerView;

    public ListEditBindingBase(Object bindingComponent, View root, int localFieldCount, MaterialButton editButton,
            ConstraintLayout rootLayout, RecyclerView recyclerView, AppCompatTextView emptyTextView,
            View backgroundView) {
        super(bindingComponent, root, localFieldCount);
        this.editButton = editButton;
        this.rootLayout = rootLayout;
        // content and rootLayout refer to one object, so a change made through either name affects
        // the same view.
        this.content = rootLayout;
        this.recyclerView = recyclerView;
        this.emptyTextView = emptyTextView;
        this.backgroundView = backgroundView;
    }

    /**
     * PlayBinding calls this on its included panel whenever its view-model bit or its full-refresh
     * bit is set.
     */
    public abstract void setViewModel(MainViewModel viewModel);
}
