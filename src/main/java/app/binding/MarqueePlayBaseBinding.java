/*
 * Declares the views of the marquee playback screen and a main view-model variable for a subclass
 * to bind. Two bottom-bar bindings are held as nested bindings next to the content, dynamic play,
 * marquee text, background and frame views. The concrete subclass supplies all of them and decides
 * how the view model is pushed into them.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.wt.led.marquee.DynamicPlayView2;
import com.wt.led.marquee.MarqueeTextView;
import com.wt.led.ui.MainViewModel;
import com.wt.led.view.MarqueeTextFrameView;

public abstract class MarqueePlayBaseBinding extends ViewDataBinding {

    public final ConstraintLayout content;

    public final DynamicPlayView2 dynamic;

    public final MarqueeTextView marquee;

    public final AppCompatImageView marqueeBackground;

    public final MarqueeTextFrameView marqueeFrame;

    public final BottomBarBinding toolbar;

    public final BottomBarBinding toolbar2;

    /**
     * Written only through the subclass's setMainViewModel; getMainViewModel returns the last
     * value set, or null before the first call.
     */
    protected MainViewModel mainViewModel;

    public MarqueePlayBaseBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout content, DynamicPlayView2 dynamic, MarqueeTextView marquee, AppCompatImageView marqueeBackground, MarqueeTextFrameView marqueeFrame, BottomBarBinding toolbar, BottomBarBinding toolbar2) {
        super(bindingComponent, root, localFieldCount);
        this.content = content;
        this.dynamic = dynamic;
        this.marquee = marquee;
        this.marqueeBackground = marqueeBackground;
        this.marqueeFrame = marqueeFrame;
        this.toolbar = toolbar;
        this.toolbar2 = toolbar2;
    }

    public MainViewModel getMainViewModel() {
        return mainViewModel;
    }

    public abstract void setMainViewModel( MainViewModel MainViewModel);
}
