/*
 * Abstract data-binding base for a template item: it keeps the card, icon, marquee text, thumbnail
 * and text frame views and leaves binding a TemplateModel to subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.wt.led.marquee.MarqueeTextView;
import com.wt.led.model.TemplateModel;
import com.wt.led.view.MarqueeTextFrameView;

public abstract class TemplateItemBinding extends ViewDataBinding {
    public final CardView card;
    public final AppCompatImageView icon;
    public final MarqueeTextView marqueeText;
    public final AppCompatImageView thumbnail;
    /**
     * Stays null until a subclass's setTemplateModel stores one; getTemplateModel returns the last
     * stored model.
     */
    protected TemplateModel templateModel;
    public final MarqueeTextFrameView textFrame;

    public TemplateItemBinding(Object bindingComponent, View root, int localFieldCount, CardView card, AppCompatImageView icon, LinearLayout layout, MarqueeTextView marqueeText, AppCompatImageView thumbnail, MarqueeTextFrameView textFrame, LinearLayout layout2, AppCompatImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.card = card;
        this.icon = icon;
        this.marqueeText = marqueeText;
        this.thumbnail = thumbnail;
        this.textFrame = textFrame;
    }

    public TemplateModel getTemplateModel() {
        return templateModel;
    }

    public abstract void setTemplateModel(TemplateModel templateModel);
}
