/*
 * Declares the views of a template list item and the TemplateModel it shows. The constructor
 * stores the views a subclass passes in, and the subclass implements setTemplate to store the
 * model and schedule a rebind.
 */
package app.binding;

import android.view.View;

public abstract class TemplateItemBinding2 extends androidx.databinding.ViewDataBinding {

    public final androidx.cardview.widget.CardView cardRoot;
    public final androidx.appcompat.widget.AppCompatImageView ivThumb;
    public final android.widget.LinearLayout menuLayout;
    public final com.wt.led.marquee.MarqueeTextView marqueeText;
    public final androidx.appcompat.widget.AppCompatImageView ivDelete;
    public final com.wt.led.view.MarqueeTextFrameView marqueeFrame;
    /**
     * Set by the subclass's setTemplate and read when bindings run; it is null until then.
     */
    protected com.wt.led.model.TemplateModel mTemplate;

    public TemplateItemBinding2(Object bindingComponent, View root, int localFieldCount
        , androidx.cardview.widget.CardView cardRoot
        , androidx.appcompat.widget.AppCompatImageView ivThumb
        , android.widget.LinearLayout menuLayout
        , com.wt.led.marquee.MarqueeTextView marqueeText
        , androidx.appcompat.widget.AppCompatImageView ivDelete
        , com.wt.led.view.MarqueeTextFrameView marqueeFrame
        , android.widget.LinearLayout Template
    ) {
        // TemplateItemBindingImpl passes 0 as localFieldCount, so no observable field is watched.
        super(bindingComponent, root, localFieldCount);
        this.cardRoot = cardRoot;
        this.ivThumb = ivThumb;
        this.menuLayout = menuLayout;
        this.marqueeText = marqueeText;
        this.ivDelete = ivDelete;
        this.marqueeFrame = marqueeFrame;
    }

    public com.wt.led.model.TemplateModel getTemplate() {
        return mTemplate;
    }

    public abstract void setTemplate(com.wt.led.model.TemplateModel Template);

}
