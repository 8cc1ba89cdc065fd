/*
 * Abstract binding for the guide layout that holds the root constraint layout and an indicator
 * view, with a static inflate returning the binding that data binding creates for
 * guide_play_collect2.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class GuideBaseBinding extends ViewDataBinding {
    public static final int version = 0;
    public final ConstraintLayout container;
    public final View indicator;

    /**
     * Subclasses pass views cast from their bindings array in this parameter order.
     */
    public GuideBaseBinding(Object bindingComponent, View view, int i, AppCompatImageView guideButton, ConstraintLayout container, View indicator) {
        super(bindingComponent, view, i);
        this.container = container;
        this.indicator = indicator;
    }

    public static GuideBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, com.wt.led.R.layout.guide_play_collect2, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
