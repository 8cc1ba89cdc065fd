/*
 * Renders one template model into a marquee card. setTemplateModel stores the model and sets dirty
 * bit 1, and invalidateAll sets bit 2. executeBindings copies and clears the flags under the lock,
 * then redraws when either bit is set. In that pass it picks the card foreground from the model's
 * frame preset and frame color, then hands the model to helpers that load the cover and apply the
 * text, background and frame styles.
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

public class MarqueeCardBinding extends MarqueeCardBaseBinding {

    /**
     * Only the menu and delete-menu views need ids; the other bound views are found by tag and
     * fill slots 0 to 5.
     */
    public static final SparseIntArray viewsWithIds;

    public long dirtyFlags = -1;

    public final FrameLayout mboundView0;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.menu, 6);
        viewsWithIds.put(R.id.iv_menu_delete, 7);
    }

    public MarqueeCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewsWithIds));
    }

    private MarqueeCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[1], (AppCompatImageView) bindings[2], (LinearLayout) bindings[7], (MarqueeTextView) bindings[4], (AppCompatImageView) bindings[3], (MarqueeTextFrameView) bindings[5], (LinearLayout) bindings[6]);
        this.cardView.setTag(null);
        this.ivCover.setTag(null);
        this.marqueeText.setTag(null);
        this.ivDelete.setTag(null);
        this.marqueeFrame.setTag(null);
        // The root frame layout sits in slot 0, and its tag is cleared like the others.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-refresh bit; it also passes every (dirtyFlags & 3) test, so all
            // views are redrawn on the next pass.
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
            // Bit 1 marks a model change; the OR keeps any full refresh that is still pending.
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
        // The flags are copied and reset under the lock, so a change made while views are updating
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.wt.led.model.TemplateModel TemplateModel = this.templateModel;
        int framePreset = 0;
        int framePresetToString = 0;
        int templateModelFrameColor = 0;
        boolean templateModelColorTemplateModelFrameColor = false;
        boolean templateModelFramePresetToStringTemplateModelFramePresetUseSmallTemplateModelFramePreset1 = true;
        boolean templateModelFramePresetTemplateModelFramePresetNone1 = false;
        boolean templateModelFramePresetTemplateModelFramePresetNone = false;

        // A null model leaves framePreset at 0, so it takes the preset 0 path below.
        if ((dirtyFlags & 3) != 0) {

            if (TemplateModel != null) {
                framePreset = TemplateModel.getFramePreset();
            }

                templateModelFramePresetTemplateModelFramePresetNone1 = framePreset == -1;


            if ((dirtyFlags & 3) != 0) {
                if (templateModelFramePresetTemplateModelFramePresetNone1) {

                    // Bits 4, 8, 16, 32, 64 and 128 are set only on this local copy; they steer
                    // the later branches of this pass and are never stored back. Bit 8 marks
                    // preset -1.
                    dirtyFlags |= 8;

                }
                else {

                    // Bit 4 covers every preset other than -1, so the preset 0 check below is
                    // still needed.
                    dirtyFlags |= 4;

                }
            }
        }
        if ((dirtyFlags & 4) != 0) {

                templateModelFramePresetTemplateModelFramePresetNone = framePreset == 0;


            if ((dirtyFlags & 4) != 0) {
                if (templateModelFramePresetTemplateModelFramePresetNone) {

                    // Bit 32 is set only for preset 0, the only case in which the frame color is
                    // read.
                    dirtyFlags |= 32;

                }
                else {

                    dirtyFlags |= 16;

                }
            }
        }
        if ((dirtyFlags & 32) != 0) {

                if (TemplateModel != null) {
                    templateModelFrameColor = TemplateModel.getFrameColor();
                }

                // A frame color of 0 counts as having no frame color.
                templateModelColorTemplateModelFrameColor = templateModelFrameColor == 0;
        }
        // Any preset other than 0 forces the no-color result to false here.
        if ((dirtyFlags & 4) == 0 || !templateModelFramePresetTemplateModelFramePresetNone) {
            templateModelColorTemplateModelFrameColor = false;
        }

        // Full-size foreground for preset -1, or for preset 0 without a frame color; small otherwise
        if ((dirtyFlags & 3) != 0) {
            if (!templateModelFramePresetTemplateModelFramePresetNone1) {
                templateModelFramePresetToStringTemplateModelFramePresetUseSmallTemplateModelFramePreset1 = templateModelColorTemplateModelFrameColor;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= templateModelFramePresetToStringTemplateModelFramePresetUseSmallTemplateModelFramePreset1 ? 128 : 64;
            }
            // With a null model, preset 0 and color 0 keep the flag true, so the full foreground
            // is used. Preset 0 with color 5 gives false and the small one. Preset 3 sets bit 16,
            // skips the color read and also gives the small one.
            framePresetToString = templateModelFramePresetToStringTemplateModelFramePresetUseSmallTemplateModelFramePreset1 ? R.drawable.foreground_marquee : R.drawable.foreground_marquee_small;
        }

        if ((dirtyFlags & 3) != 0) {

            // All five views are refreshed together on any model change or full refresh, and a
            // null model is passed to the helpers as it is.
            adapter.ImageBindingAdapter.setForeground(this.cardView, framePresetToString);
            com.wt.led.marquee.DynamicPlayView.loadTemplateBackground(this.ivCover, TemplateModel);
            app.render.TemplateStyles.applyText(this.marqueeText, TemplateModel, -3);
            app.render.TemplateStyles.applyBackground(this.ivDelete, TemplateModel, false);
            app.render.TemplateStyles.applyFrame(this.marqueeFrame, TemplateModel);
        }
    }

}
