/*
 * Abstract binding for a phrase label layout. It keeps the layout's ConstraintLayout and its text
 * view, and stores the PhraseModel that a concrete subclass sets through setPhrase and that
 * getPhrase returns.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.wt.led.model.PhraseModel;

public abstract class PhraseLabelBinding extends ViewDataBinding {
  protected PhraseModel mPhrase;

  public final ConstraintLayout rootLayout;

  public final AppCompatTextView textView;

  public PhraseLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.textView = textView;
  }

  public PhraseModel getPhrase() {
      return mPhrase;
  }

  public abstract void setPhrase(PhraseModel phrase);
}
