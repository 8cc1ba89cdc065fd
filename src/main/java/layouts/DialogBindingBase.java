/*
 * Abstract binding base for a dialog layout, holding references to its dim overlay, toolbar,
 * background view and root.
 */
package layouts;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class DialogBindingBase extends ViewDataBinding {

  public final View dimAmount;

  public final View toolbar;

  /**
   * Typed as Object because the two constructors accept different root types, a MaterialButton or
   * a ConstraintLayout, so callers must cast it.
   */
  public final Object root;

  public final View viewBg;

  public DialogBindingBase(Object bindingComponent, View rootView, int localFieldCount,
      View dimAmount, View toolbar, MaterialButton root,
      View viewBg, AppCompatTextView tvContent) {
    super(bindingComponent, rootView, localFieldCount);
    this.dimAmount = dimAmount;
    this.toolbar = toolbar;
    this.root = root;
    this.viewBg = viewBg;
  }

  /**
   * Sets the same fields as the first constructor but takes its parameters in a different order;
   * DialogBindingImpl uses this one.
   */
  public DialogBindingBase(Object bindingComponent, View rootView, int localFieldCount,
      ConstraintLayout root, View dimAmount, View toolbar,
      AppCompatTextView tvContent, View viewBg) {
    super(bindingComponent, rootView, localFieldCount);
    this.root = root;
    this.dimAmount = dimAmount;
    this.toolbar = toolbar;
    this.viewBg = viewBg;
  }
}
