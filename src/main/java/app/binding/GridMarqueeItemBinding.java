/*
 * Binds one TemplateModel to a grid card: when the template is set or everything is invalidated,
 * it picks the card's foreground drawable and hands the template to the thumbnail, text,
 * delete-image and frame helpers. setTemplate stores the model in the inherited mTemplate field,
 * raises dirty bit 1 and requests a rebind, while invalidateAll sets bit 2. executeBindings takes
 * and clears the flags under the lock, then does work only if bit 1 or 2 is set. Bits 4 to 128 are
 * scratch marks made inside one run to record which branch each test took.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapter.ImageBindingAdapter;
import app.render.TemplateStyles;
import com.google.android.material.button.MaterialButton;
import com.wt.led.R;
import com.wt.led.marquee.DynamicPlayView;
import com.wt.led.marquee.MarqueeTextView;
import com.wt.led.model.TemplateModel;
import com.wt.led.view.MarqueeTextFrameView;

public class GridMarqueeItemBinding extends TemplateDetailBinding {

    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    public GridMarqueeItemBinding(DataBindingComponent bindingComponent, View view) {
        // Seven slots: 0 to 4 are tagged views cast to the card, image, text and frame types, and
        // 5 and 6 come from viewIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, viewIds));
    }

    private GridMarqueeItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (MaterialButton) bindings[6], (CardView) bindings[0], (AppCompatImageView) bindings[1], (MarqueeTextView) bindings[3], (AppCompatImageView) bindings[2], (MarqueeTextFrameView) bindings[4], (View) bindings[5]);
        // All bits set; invalidateAll at the end replaces this with bit 2 before any rebind runs.
        this.dirtyFlags = -1L;
        this.cardRoot.setTag(null);
        this.ivThumb.setTag(null);
        this.marqueeText.setTag(null);
        this.ivDelete.setTag(null);
        this.marqueeFrame.setTag(null);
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
        TemplateModel template = this.mTemplate;
        // Bit 1 or bit 2 means the template must be re-read; a null template counts as preset 0.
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
            // A preset of -1 takes bit 8, and any other preset takes bit 4 so the default-preset
            // test below runs.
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
            // Reached only on bit 4: preset 0 marks 0x20, and any other preset marks 0x10.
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
        // A null template counts as frame color 0 here, the same as a template whose color is 0.
        boolean noFrameColor = (0x20L & dirtyFlags) != 0L && (template != null ? template.getFrameColor() : 0) == 0;
        // Keeps the color test from counting unless the preset passed both the bit-4 and the
        // default-preset checks.
        if ((4L & dirtyFlags) == 0L || !defaultPreset) {
            noFrameColor = false;
        }
        long foregroundChanged = dirtyFlags & 3L;
        int foregroundRes;
        if (foregroundChanged != 0L) {
            // Large foreground without a frame preset, or with the default preset and no frame color
            if (!noPreset) {
                // Worked cases: preset -1 keeps true and shows the large drawable; preset 0 with
                // color 0 gives true; preset 0 with a non-zero color, or preset 3, gives false and
                // the small drawable.
                largeForeground = noFrameColor;
            }
            if (foregroundChanged != 0L) {
                dirtyFlags |= largeForeground ? 128L : 64L;
            }
            // With no template change foregroundRes stays 0, but the view updates below are
            // skipped in that case too.
            foregroundRes = largeForeground ? R.drawable.foreground_marquee_grid : R.drawable.foreground_marquee_grid_small;
        } else {
            foregroundRes = 0;
        }
        if ((dirtyFlags & 3L) != 0L) {
            // All five views are refreshed together from the same template, which may be null.
            ImageBindingAdapter.setBackgroundRes(this.cardRoot, foregroundRes);
            DynamicPlayView.loadTemplateBackground(this.ivThumb, template);
            TemplateStyles.applyText(this.marqueeText, template, -2);
            TemplateStyles.applyBackground(this.ivDelete, template, false);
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
            // Setting rather than OR-ing drops a pending bit 1, which is harmless because
            // executeBindings treats bit 1 and bit 2 alike.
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
        // The model is stored before the flag is raised so the rebind reads the new value;
        // property id 2 is then reported to listeners.
        this.mTemplate = templateModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // The foreground view and status button have no binding tags, so they are found by id as
        // slots 5 and 6.
        sparseIntArray.put(R.id.view_foreground, 5);
        sparseIntArray.put(R.id.btn_status, 6);
    }
}
