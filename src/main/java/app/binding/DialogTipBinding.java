/*
 * Binds the tip dialog layout, which declares no data variables. Seven view ids are located
 * through a static table and handed to the dialog base class, which keeps the root layout and the
 * divider. One dirty flag tracks whether a rebind is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogTipBinding extends DialogBaseBinding {
  /**
   * Slot numbers index the array mapBindings fills. For example, v_bottom lands in slot 7 and is
   * passed as the divider, while slot 0, which has no id entry here, is the root ConstraintLayout.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.wt.led.R.id.view_bg, 1);
    sViewsWithIds.put(com.wt.led.R.id.iv_banner, 2);
    sViewsWithIds.put(com.wt.led.R.id.tv_title, 3);
    sViewsWithIds.put(com.wt.led.R.id.tv_tip, 4);
    sViewsWithIds.put(com.wt.led.R.id.btn_done, 5);
    sViewsWithIds.put(com.wt.led.R.id.btn_done2, 6);
    sViewsWithIds.put(com.wt.led.R.id.v_bottom, 7);
  }
  public long mDirtyFlags = -1L;

  public DialogTipBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  private DialogTipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[5]
        , (androidx.appcompat.widget.AppCompatButton) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (android.view.View) bindings[7]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
        );
    this.rootLayout.setTag(null);
    root.setTag(com.wt.led.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // There are no expressions to evaluate, so running bindings only clears the pending flag.
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, no change is ever reported.
    return false;
  }

}
