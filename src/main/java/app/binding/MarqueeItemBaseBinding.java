/*
 * Abstract binding for a marquee list item that keeps the card, thumbnail, menu layout, title
 * text, delete icon and frame views, plus the TemplateModel the item shows. MarqueeItemBinding2
 * implements setTemplate by storing the model in the protected template field and scheduling a
 * rebind. getTemplate returns the last stored model, or null before any is set.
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

public abstract class MarqueeItemBaseBinding extends ViewDataBinding {
    public final CardView cardView;
    public final AppCompatImageView deleteIcon;
    public final MarqueeTextFrameView marqueeFrame;
    public final LinearLayout menuLayout;
    /**
     * Protected so a subclass's executeBindings can read it directly without the getter.
     */
    protected TemplateModel template;
    public final AppCompatImageView thumbnail;
    public final MarqueeTextView titleText;

    public TemplateModel getTemplate() {
        return template;
    }

    public abstract void setTemplate(TemplateModel templateModel);

    /**
     * Subclasses pass the views cast from their bindings array in this parameter order.
     */
    public MarqueeItemBaseBinding(Object bindingComponent, View view, int i, CardView cardView, AppCompatImageView thumbnail, LinearLayout menuLayout, MarqueeTextView titleText, AppCompatImageView deleteIcon, MarqueeTextFrameView marqueeFrame, LinearLayout layout) {
        super(bindingComponent, view, i);
        this.cardView = cardView;
        this.thumbnail = thumbnail;
        this.menuLayout = menuLayout;
        this.titleText = titleText;
        this.deleteIcon = deleteIcon;
        this.marqueeFrame = marqueeFrame;
    }
}
