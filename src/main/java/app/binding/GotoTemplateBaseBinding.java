/*
 * Abstract binding that holds three views of one layout: an image view, a root constraint layout
 * and a plain indicator view. Subclasses pass these in through the constructor after casting them
 * from their bindings array.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class GotoTemplateBaseBinding extends ViewDataBinding {
    public static final int version = 0;
    public final AppCompatImageView icon;
    public final ConstraintLayout container;
    public final View indicator;

    public GotoTemplateBaseBinding(Object bindingComponent, View view, int i, AppCompatImageView icon, ConstraintLayout container, View indicator) {
        super(bindingComponent, view, i);
        this.icon = icon;
        this.container = container;
        this.indicator = indicator;
    }

    public static GotoTemplateBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The returned binding is the one data binding creates for guide_creation_template, using
        // the default binding component.
        return inflateInternal(inflater, com.wt.led.R.layout.guide_creation_template, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
