/*
 * Declares the views that GuideBinding exposes and provides a static inflate that builds the guide
 * layout.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class GuideBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    public final ConstraintLayout rootLayout;
    public final View indicatorView;

    public GuideBindingBase(Object bindingComponent, View root, int localFieldCount, AppCompatImageView guideButton,
            ConstraintLayout rootLayout, View indicatorView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.indicatorView = indicatorView;
    }

    public static GuideBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates R.layout.guide_play_collect under root, attaches it only when
        // attachToRoot is true, and uses the app-wide default binding component. The generated
        // binding comes back typed as this base class.
        return inflateInternal(inflater, com.wt.led.R.layout.guide_play_collect, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
