/*
 * Binds a TemplateTab's name to the tab item's text view. setTab stores the tab, raises dirty bit
 * 1 and requests a rebind; invalidateAll sets bit 2. executeBindings reads and clears the flags
 * under the lock and, if either bit is set, passes the tab's name value to setText(int), so it is
 * read as a string resource id.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.wt.led.R;
import com.wt.led.model.TemplateTab;

public class TabItemBinding extends TabItemBaseBinding {
    public long dirtyFlags;

    public TabItemBinding(DataBindingComponent bindingComponent, View view) {
        // Both views carry binding tags, so no id map is passed and there are exactly two slots.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    private TabItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[1]);
        // All bits set; invalidateAll below narrows this to bit 2.
        this.dirtyFlags = -1L;
        this.container.setTag(null);
        this.nameText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Stays 0 when the tab is null, and is also 0 whenever no rebind is needed.
        int nameRes = 0;
        TemplateTab templateTab = this.tab;
        long tabChanged = dirtyFlags & 3L;
        // Bit 1 or bit 2 means the text must be refreshed from the current tab.
        if (tabChanged != 0L && templateTab != null) {
            nameRes = templateTab.getName();
        }
        if (tabChanged != 0L) {
            this.nameText.setText(nameRes);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting rather than OR-ing drops a pending bit 1, which is harmless because either
            // bit causes the same refresh.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTab(TemplateTab templateTab) {
        // Stored before the flag is raised so the rebind sees it; property id 2 is then reported
        // to listeners.
        this.tab = templateTab;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }
}
