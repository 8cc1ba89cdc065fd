/*
 * Abstract data-binding base for a dialog layout. Its constructor receives the views a concrete
 * binding has already looked up. It passes the binding component, root and observed-field count to
 * ViewDataBinding, and keeps the root ConstraintLayout and the divider view as public final fields
 * that subclasses such as DialogTipBinding fill through super.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class DialogBaseBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final View divider;

  public DialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton doneButton, AppCompatButton done2Button, ConstraintLayout rootLayout,
      AppCompatImageView bannerImage, AppCompatTextView tipText, AppCompatTextView titleText,
      View divider, ShapeableImageView bgView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.divider = divider;
  }
}
