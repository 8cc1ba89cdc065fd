/*
 * Binds one TemplateModel to a list card: when the template is set or everything is invalidated,
 * it chooses the card's foreground drawable and hands the template to the thumbnail, title,
 * delete-icon and frame helpers. setTemplate stores the model in the inherited template field,
 * raises dirty bit 1 and requests a rebind; invalidateAll sets bit 2. executeBindings reads and
 * clears the flags under the lock and works only when bit 1 or 2 is set. Bits 4 to 128 record,
 * within one run, which way the preset, color and foreground tests went.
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

import adapter.ImageBindingAdapter;
import app.render.TemplateStyles;
import com.wt.led.R;
import com.wt.led.marquee.DynamicPlayView;
import com.wt.led.marquee.MarqueeTextView;
import com.wt.led.model.TemplateModel;
import com.wt.led.view.MarqueeTextFrameView;

public class MarqueeItemBinding2 extends MarqueeItemBaseBinding {
    /**
     * Maps the ids of the two menu layouts, which have no binding tags, to slots 6 and 7.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags;
    /**
     * Root FrameLayout from slot 0; the base class has no field for it, so it is kept here.
     */
    public final FrameLayout frameLayout;

    public MarqueeItemBinding2(DataBindingComponent bindingComponent, View view) {
        // Eight slots: 0 to 5 come from binding tags, and 6 and 7 come from viewIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, viewIds));
    }

    private MarqueeItemBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 is the card, 2 the thumbnail, 3 the delete icon, 4 the title, 5 the frame, and
        // slots 7 and 6 fill the two LinearLayout parameters.
        super(bindingComponent, view, 0, (CardView) bindings[1], (AppCompatImageView) bindings[2], (LinearLayout) bindings[7], (MarqueeTextView) bindings[4], (AppCompatImageView) bindings[3], (MarqueeTextFrameView) bindings[5], (LinearLayout) bindings[6]);
        // All bits set; invalidateAll at the end of the constructor narrows this to bit 2.
        this.dirtyFlags = -1L;
        this.cardView.setTag(null);
        this.thumbnail.setTag(null);
        this.titleText.setTag(null);
        this.deleteIcon.setTag(null);
        this.marqueeFrame.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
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
        TemplateModel template = this.template;
        // Either bit 1 (setTemplate) or bit 2 (invalidateAll) triggers a re-read, and a null
        // template is treated as preset 0.
        long templateChanged = dirtyFlags & 3L;
        boolean largeForeground = true;
        int framePreset;
        boolean noPreset;
        if (templateChanged != 0L) {
            if (template != null) {
                framePreset = template.getFramePreset();
            } else {
                framePreset = 0;
            }
            // Preset -1 means no preset and takes bit 8; every other value takes bit 4 so the next
            // block checks for the default preset.
            noPreset = framePreset == -1;
            if (templateChanged != 0L) {
                if (noPreset) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
        } else {
            framePreset = 0;
            noPreset = false;
        }
        long presetChecked = dirtyFlags & 4L;
        boolean defaultPreset;
        if (presetChecked != 0L) {
            // Runs only on bit 4: preset 0 is the default and marks 0x20, and any other preset
            // marks 0x10.
            defaultPreset = framePreset == 0;
            if (presetChecked != 0L) {
                if (defaultPreset) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        } else {
            defaultPreset = false;
        }
        // A null template reads as frame color 0, so it counts the same as a default preset with
        // no color.
        boolean noFrameColor = (0x20L & dirtyFlags) != 0L && (template != null ? template.getFrameColor() : 0) == 0;
        // The color result counts only if bit 4 was set and the preset is the default.
        if ((4L & dirtyFlags) == 0L || !defaultPreset) {
            noFrameColor = false;
        }
        long foregroundChanged = dirtyFlags & 3L;
        int foregroundRes;
        if (foregroundChanged != 0L) {
            // Large foreground without a frame preset, or with the default preset and no frame color
            if (!noPreset) {
                // Examples: preset -1 keeps true and gives foreground_marquee; preset 0 with color
                // 0 also gives it; preset 0 with a colored frame, or preset 5, gives
                // foreground_marquee_small.
                largeForeground = noFrameColor;
            }
            if (foregroundChanged != 0L) {
                dirtyFlags |= largeForeground ? 128L : 64L;
            }
            foregroundRes = largeForeground ? R.drawable.foreground_marquee : R.drawable.foreground_marquee_small;
        } else {
            // Left 0 when nothing changed, but the view updates below are skipped in that case.
            foregroundRes = 0;
        }
        if ((dirtyFlags & 3L) != 0L) {
            // The five views are refreshed together from the same, possibly null, template.
            ImageBindingAdapter.setBackgroundRes(this.cardView, foregroundRes);
            DynamicPlayView.loadTemplateBackground(this.thumbnail, template);
            TemplateStyles.applyText(this.titleText, template, -3);
            TemplateStyles.applyBackground(this.deleteIcon, template, false);
            TemplateStyles.applyFrame(this.marqueeFrame, template);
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
            // Overwrites any pending bit 1, which is fine because executeBindings handles bits 1
            // and 2 the same way.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTemplate(TemplateModel templateModel) {
        // Stored before the flag is raised so that the rebind reads the new model; property id 2
        // is then reported to listeners.
        this.template = templateModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // Neither menu layout has a binding tag, so each is found by its id.
        sparseIntArray.put(R.id.menu, 6);
        sparseIntArray.put(R.id.iv_menu_delete, 7);
    }
}
