/*
 * Abstract binding for a tab item that holds the root layout, the name text view and the
 * TemplateTab being shown. setTab is left to the subclass; getTab returns the last stored tab, or
 * null before one is set.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.wt.led.model.TemplateTab;

public abstract class TabItemBaseBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final AppCompatTextView nameText;
    /**
     * Protected so the subclass's executeBindings can read it without the getter.
     */
    protected TemplateTab tab;

    public TemplateTab getTab() {
        return tab;
    }

    public abstract void setTab(TemplateTab templateTab);

    public TabItemBaseBinding(Object bindingComponent, View view, int i, ConstraintLayout container, AppCompatTextView nameText) {
        super(bindingComponent, view, i);
        this.container = container;
        this.nameText = nameText;
    }
}
