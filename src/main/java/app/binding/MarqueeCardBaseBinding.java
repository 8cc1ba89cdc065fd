/*
 * Declares the view references and the template-model variable shared by the marquee card
 * bindings. Subclasses store the model and decide how it is drawn onto the card, cover, marquee
 * text, delete icon and frame views.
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

public abstract class MarqueeCardBaseBinding extends ViewDataBinding {

    public final CardView cardView;

    public final AppCompatImageView ivCover;

    public final LinearLayout menuLayout;

    public final MarqueeTextView marqueeText;

    public final AppCompatImageView ivDelete;

    public final MarqueeTextFrameView marqueeFrame;

    /**
     * Set only through a subclass's setTemplateModel, which also schedules the rebind that reads
     * it; null until then.
     */
    protected TemplateModel templateModel;

    public MarqueeCardBaseBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView, AppCompatImageView ivCover, LinearLayout menuLayout, MarqueeTextView marqueeText, AppCompatImageView ivDelete, MarqueeTextFrameView marqueeFrame, LinearLayout menu) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.ivCover = ivCover;
        this.menuLayout = menuLayout;
        this.marqueeText = marqueeText;
        this.ivDelete = ivDelete;
        this.marqueeFrame = marqueeFrame;
    }

    public TemplateModel getTemplateModel() {
        return templateModel;
    }

    /**
     * Implementations must store the model in templateModel and request a rebind, so the views
     * pick up the new value on the next pass.
     */
    public abstract void setTemplateModel( TemplateModel TemplateModel);
}
