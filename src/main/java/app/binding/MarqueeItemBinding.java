/*
 * Renders a template model into a compact marquee list item on top of the template-item parent
 * binding. It uses the same dirty-bit scheme as the card binding: bit 1 for a new model and bit 2
 * for a full refresh. executeBindings copies and clears the flags before it touches any view.
 * Unlike the card, the foreground here is fixed and does not depend on the model.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.wt.led.R;
import com.wt.led.marquee.MarqueeTextView;
import com.wt.led.model.TemplateModel;
import com.wt.led.view.MarqueeTextFrameView;

public class MarqueeItemBinding extends app.binding.TemplateItemBinding {

    /**
     * Ids for the menu, delete-menu and progress views, which go into slots 6, 7 and 8; slots 0 to
     * 5 come from tagged views.
     */
    public static final SparseIntArray viewsWithIds;

    public long dirtyFlags = -1;

    public final FrameLayout mboundView0;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.menu, 6);
        viewsWithIds.put(R.id.iv_menu_delete, 7);
        viewsWithIds.put(R.id.progress, 8);
    }

    public MarqueeItemBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots hold the root plus the eight views passed to the parent constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewsWithIds));
    }

    private MarqueeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[1], (AppCompatImageView) bindings[2], (LinearLayout) bindings[7], (MarqueeTextView) bindings[4], (AppCompatImageView) bindings[3], (MarqueeTextFrameView) bindings[5], (LinearLayout) bindings[6], (AppCompatImageView) bindings[8]);
        this.card.setTag(null);
        this.icon.setTag(null);
        this.marqueeText.setTag(null);
        this.thumbnail.setTag(null);
        this.textFrame.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 requests a full refresh, including the foreground set that a model change
            // alone skips.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setTemplateModel(TemplateModel TemplateModel) {
        this.templateModel = TemplateModel;
        synchronized (this) {
            // Only bit 1 is added, so a model change does not reapply the foreground.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.wt.led.model.TemplateModel TemplateModel = this.templateModel;


        // The foreground does not depend on the model, so it is set on the first pass and after
        // each invalidateAll, never on a model change alone.
        if ((dirtyFlags & 2) != 0) {
            adapter.ImageBindingAdapter.setForeground(this.card, R.drawable.foreground_marquee_small2);
        }
        // Runs for a model change or a full refresh; with a null model the helpers still receive
        // null.
        if ((dirtyFlags & 3) != 0) {
            com.wt.led.marquee.DynamicPlayView.loadTemplateBackground(this.icon, TemplateModel);
            app.render.TemplateStyles.applyText(this.marqueeText, TemplateModel, -5);
            app.render.TemplateStyles.applyBackground(this.thumbnail, TemplateModel, false);
            app.render.TemplateStyles.applyFrame(this.textFrame, TemplateModel);
        }
    }
}
