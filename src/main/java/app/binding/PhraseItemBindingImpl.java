/*
 * Concrete phrase-item binding in which the phrase's text is the only bound expression. setPhrase
 * sets dirty bit 0x1 and invalidateAll sets bit 0x2. executeBindings copies and clears the flags
 * under the lock, then writes the text whenever either bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.imageview.ShapeableImageView;
import com.wt.led.R;

public class PhraseItemBindingImpl
    extends PhraseItemBinding {


  /**
   * Slot 1, the text view, has no id entry and is found by its binding tag; slot 0 is the root
   * FrameLayout.
   */
  public static final SparseIntArray sViewsWithIds;

  static {

    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.menu, 2);
    sViewsWithIds.put(R.id.iv_menu_edit, 3);
    sViewsWithIds.put(R.id.iv_menu_delete, 4);
    sViewsWithIds.put(R.id.content, 5);
    sViewsWithIds.put(R.id.iv_apply, 6);
  }

  public long mDirtyFlags = -1L;

  public final FrameLayout rootFrame;

  public PhraseItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private PhraseItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 4, mapped from iv_menu_delete, is passed as the shapeable image, and slot 3, from
    // iv_menu_edit, as the edit view.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[5], (AppCompatImageView) bindings[6],
        (ShapeableImageView) bindings[4], (AppCompatImageView) bindings[3],
        (LinearLayout) bindings[2], (AppCompatTextView) bindings[1]);
    this.rootFrame = (FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    this.textView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // A null phrase leaves the text null, and that null is still passed to the text adapter.
    com.wt.led.model.PhraseModel phrase = mPhrase;
    java.lang.String phraseText = null;

    if ((dirtyFlags & 0x3L) != 0) {

      if (phrase != null) {
        // read phrase.getText()
        phraseText = phrase.getText();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, phraseText);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setPhrase(com.wt.led.model.PhraseModel Phrase) {
    this.mPhrase = Phrase;
    synchronized (this) {
      // Worked case: after this call the flags hold 0x1, and 0x1 & 0x3 is nonzero, so the next
      // pass rewrites the text.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    requestRebind();
  }
}
