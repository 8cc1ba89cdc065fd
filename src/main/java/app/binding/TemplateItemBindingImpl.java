/*
 * Binds a template list item: setTemplate stores a TemplateModel and marks bit 0x1, invalidateAll
 * marks bit 0x2, and executeBindings draws the thumbnail, marquee text, background and frame from
 * the model through static helpers. The card's foreground drawable is set only on a full refresh,
 * since it does not depend on the model.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.wt.led.R;

public class TemplateItemBindingImpl extends TemplateItemBinding2  {

    public static final android.util.SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1;
    public final android.widget.FrameLayout frameRoot;
    public TemplateItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Eight slots: slots 0 to 5 are found through binding tags on the root frame and its five
        // bound views, and slots 6 and 7 through the id map below.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, sViewsWithIds));
    }
    private TemplateItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (androidx.cardview.widget.CardView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[7]
                , (com.wt.led.marquee.MarqueeTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (com.wt.led.view.MarqueeTextFrameView) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
        );
        this.cardRoot.setTag(null);
        this.ivThumb.setTag(null);
        this.marqueeText.setTag(null);
        this.ivDelete.setTag(null);
        this.marqueeFrame.setTag(null);
        // The root frame is kept only in this class, since the base class has no field for it.
        this.frameRoot = (android.widget.FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    static {
        sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.menu, 6);
        sViewsWithIds.put(R.id.iv_menu_delete, 7);
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.wt.led.model.TemplateModel Template = this.mTemplate;
        // Only 0x2, set by invalidateAll, reaches this; setTemplate alone does not reset the
        // foreground.
        if ((dirtyFlags & 0x2L) != 0) {
            adapter.ImageBindingAdapter.setForeground(this.cardRoot, R.drawable.foreground_marquee_small2);
        }
        // Mask 0x3 covers a new template or a full refresh. The helpers get Template even when it
        // is null, as on the first pass from the constructor before setTemplate runs.
        if ((dirtyFlags & 0x3L) != 0) {
            com.wt.led.marquee.DynamicPlayView.loadTemplateBackground(this.ivThumb, Template);
            app.render.TemplateStyles.applyText(this.marqueeText, Template, -5);
            app.render.TemplateStyles.applyBackground(this.ivDelete, Template, false);
            app.render.TemplateStyles.applyFrame(this.marqueeFrame, Template);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int index, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void setTemplate(com.wt.led.model.TemplateModel Template) {
        this.mTemplate = Template;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
}
