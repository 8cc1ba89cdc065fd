/*
 * Abstract binding for a phrase list item. It keeps the item's ConstraintLayout, a shapeable
 * image, an icon and the text view, and holds the PhraseModel that the concrete subclass's
 * setPhrase stores and then reads when it rebinds.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.wt.led.model.PhraseModel;

public abstract class PhraseItemBinding extends ViewDataBinding {
  protected PhraseModel mPhrase;

  public final ConstraintLayout rootLayout;

  public final ShapeableImageView shapeImage;

  public final AppCompatImageView iconView;

  public final AppCompatTextView textView;

  public PhraseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatImageView applyView, ShapeableImageView shapeImage,
      AppCompatImageView editView, LinearLayout menuLayout, AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.shapeImage = shapeImage;
    // The icon field is filled from the edit-view argument, not from the apply view.
    this.iconView = editView;
    this.textView = textView;
  }

  public PhraseModel getPhrase() {
      return mPhrase;
  }

  public abstract void setPhrase(PhraseModel phrase);
}
