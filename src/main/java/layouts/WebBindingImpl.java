/*
 * Concrete binding for the web page layout. mapBindings collects the root and five id-tagged views
 * into a six-slot array, and the constructor passes slots 1 to 5 to WebBindingBase. The dirty flag
 * records a pending rebind, which executeBindings clears without binding any values.
 */
package layouts;

import android.util.SparseIntArray;
import android.view.View;

import com.wt.led.R;

public class WebBindingImpl extends WebBindingBase {

    /**
     * For example, R.id.web maps to 5, so bindings[5] becomes the web field. Slot 0 is the root
     * and is not kept as a field.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_content, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.web, 5);
    }

    /**
     * Starts at -1 and is set to 1 by the invalidateAll() call in the constructor.
     */
    public long mDirtyFlags = -1L;

    public WebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private WebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.webkit.WebView) bindings[5]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // The root is read straight from slot 0 to clear its tag above. Here the root parameter is
        // tagged, so the data binding library can find this binding from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock shared with invalidateAll() and executeBindings().
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int variableId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
