/*
 * Watches the bottom sheet state for a CreationFragment and toggles its VIP bar. An opened sheet
 * hides the bar; a NONE state shows it only when the current template is a VIP effect. Any other
 * state leaves the bar as it is.
 */
package app.creation.effect;

import androidx.lifecycle.Observer;

import app.billing.SheetState;
import com.wt.led.model.TemplateModel;
import com.wt.led.ui.creation.CreationFragment;
import kotlin.jvm.internal.Intrinsics;

/* 按面板状态显示或隐藏会员提示栏 */
public final class CreationStateObserver implements Observer {
    public final CreationFragment fragment;
    @Override
    public final void onChanged(Object obj) {
        CreationFragment fragment = this.fragment;
        // The observer is raw, so a value that is not a SheetState would fail this cast.
        SheetState state = (SheetState) obj;
        int defaultValue = CreationFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (state == SheetState.OPENED) {
            fragment.hideVipBar();
        } else if (state == SheetState.NONE) {
            // The template LiveData may hold no value yet; null is treated as not VIP and hides
            // the bar.
            TemplateModel templateModel = fragment.getMainViewModel().template.getValue();
            if (templateModel != null && templateModel.isVipEffect()) {
                fragment.showVipBar();
            } else {
                fragment.hideVipBar();
            }
        }
    }

    public CreationStateObserver(CreationFragment creationFragment) {
        this.fragment = creationFragment;
    }
}
