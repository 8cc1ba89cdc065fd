/*
 * Declares the views of a template detail layout along with the bound TemplateModel. A subclass
 * supplies the views and implements setTemplate.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.wt.led.marquee.MarqueeTextView;
import com.wt.led.model.TemplateModel;
import com.wt.led.view.MarqueeTextFrameView;

public abstract class TemplateDetailBinding extends ViewDataBinding {

    public final MaterialButton btnAction;
    public final CardView cardRoot;
    public final AppCompatImageView ivThumb;
    public final MarqueeTextView marqueeText;
    public final AppCompatImageView ivDelete;
    public final MarqueeTextFrameView marqueeFrame;
    public final View divider;
    /** The same views under the grid holder's names. */
    public final CardView content;
    public final View viewForeground;
    public final MaterialButton btnStatus;

    /**
     * Held for the subclass's setTemplate. getTemplate returns whatever was last stored, or null
     * before that.
     */
    protected TemplateModel mTemplate;

    /**
     * localFieldCount goes straight to the base class, and the seven views are stored as given,
     * with no null checks.
     */
    public TemplateDetailBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton btnAction, CardView cardRoot, AppCompatImageView ivThumb, MarqueeTextView marqueeText, AppCompatImageView ivDelete, MarqueeTextFrameView marqueeFrame, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.btnAction = btnAction;
        this.cardRoot = cardRoot;
        this.ivThumb = ivThumb;
        this.marqueeText = marqueeText;
        this.ivDelete = ivDelete;
        this.marqueeFrame = marqueeFrame;
        this.divider = divider;
        // These three aliases take the same arguments as cardRoot, divider and btnAction, so each
        // pair is one view under two names and must be assigned from the same parameter.
        this.content = cardRoot;
        this.viewForeground = divider;
        this.btnStatus = btnAction;
    }

    public TemplateModel getTemplate() {
        return mTemplate;
    }

    public abstract void setTemplate(TemplateModel template);
}
