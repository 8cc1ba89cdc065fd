/*
 * Binds a dialog layout that has no data variables. A static id table locates seven views, and the
 * constructor casts them into its base class. A single dirty flag only records whether a full
 * rebind is pending, so executeBindings never writes to a view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogCancelBinding extends ToolbarBaseBinding2 {
  /**
   * Maps each layout view id to its slot in the array mapBindings fills. Slot 0 holds the root
   * ConstraintLayout, which is why the array is sized 8 for seven ids.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.wt.led.R.id.view_bg, 1);
    sViewsWithIds.put(com.wt.led.R.id.iv_banner, 2);
    sViewsWithIds.put(com.wt.led.R.id.btn_cancel, 3);
    sViewsWithIds.put(com.wt.led.R.id.tv_title, 4);
    sViewsWithIds.put(com.wt.led.R.id.btn_done, 5);
    sViewsWithIds.put(com.wt.led.R.id.btn_done2, 6);
    sViewsWithIds.put(com.wt.led.R.id.v_bottom, 7);
  }
  /**
   * Starts with every bit set, so hasPendingBindings reports true until the first executeBindings
   * clears it.
   */
  public long mDirtyFlags = -1L;

  public DialogCancelBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  private DialogCancelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (com.google.android.material.button.MaterialButton) bindings[5]
        , (androidx.appcompat.widget.AppCompatButton) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (android.view.View) bindings[7]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
        );
    this.rootLayout.setTag(null);
    // Tags the root view with this binding so the binding can later be fetched from the view.
    root.setTag(com.wt.led.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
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
    return false;
  }

}
