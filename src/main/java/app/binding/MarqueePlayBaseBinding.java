package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.wt.led.marquee.DynamicPlayView2;
import com.wt.led.marquee.MarqueeTextView;
import com.wt.led.ui.MainViewModel;
import com.wt.led.view.MarqueeTextFrameView;

/**
 * Base for the marquee playback screen, with two included child bindings: the bottom bar and the
 * panel.
 */
public abstract class MarqueePlayBaseBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final DynamicPlayView2 dynamicPlayView;

    public final MarqueeTextView marqueeText;

    public final AppCompatImageView ivIcon;

    public final MarqueeTextFrameView marqueeFrame;

    /**
     * Included bindings must be linked to this parent and driven by it, in the same way as the
     * toolbars above.
     */
    public final BottomBarBinding layoutBar;

    public final IncludePanelBinding layoutPanel;

    public MainViewModel mainViewModel;

    public MarqueePlayBaseBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, DynamicPlayView2 dynamicPlayView, MarqueeTextView marqueeText, AppCompatImageView ivIcon, MarqueeTextFrameView marqueeFrame, BottomBarBinding layoutBar, IncludePanelBinding layoutPanel) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.dynamicPlayView = dynamicPlayView;
        this.marqueeText = marqueeText;
        this.ivIcon = ivIcon;
        this.marqueeFrame = marqueeFrame;
        this.layoutBar = layoutBar;
        this.layoutPanel = layoutPanel;
    }

    /**
     * Subclasses must mark the view model dirty and request a rebind.
     */
    public abstract void setMainViewModel( MainViewModel MainViewModel);
}
