/*
 * Abstract data-binding base for a layout rooted in a ConstraintLayout; it offers subclasses two
 * constructor shapes.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

public abstract class PhotoBaseBinding extends ViewDataBinding {
    public final ConstraintLayout layout;

    public PhotoBaseBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout layout) {
        super(bindingComponent, root, localFieldCount);
        this.layout = layout;
    }

    /**
     * Like the shorter constructor, this one keeps only layout in a field.
     */
    public PhotoBaseBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout layout, AppCompatTextView textView, PhotoView photoView) {
        super(bindingComponent, root, localFieldCount);
        this.layout = layout;
    }
}
