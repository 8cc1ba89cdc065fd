/*
 * Declares the views of a subscription dialog that code can reach, plus the VipViewModel it binds.
 * A subclass maps the layout and passes every view to the constructor, which keeps twelve of them
 * as fields. The view model is held for the subclass's setViewModel and read back through
 * getViewModel.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.wt.led.ui.VipViewModel;

public abstract class VipDialogBinding extends ViewDataBinding {

    public final MaterialButton btnClose;
    public final AppCompatTextView btnRestore;
    public final MaterialButton btnSubscribe;
    public final View center;
    public final View lineBanner1;
    public final View lineBanner2;
    public final View lineTop;
    public final AppCompatTextView tvSubscribeDesc;
    public final AppCompatTextView tvTermsToggle;
    /**
     * tvTerms and tvTermsToggle are the two views VipDialogBindingImpl updates from termsExpanded.
     */
    public final AppCompatTextView tvTerms;
    public final AppCompatTextView tvTitle;
    public final View viewBg;

    /**
     * Null until setViewModel stores a model. VipDialogBindingImpl reads it both when binding and
     * when the terms toggle is clicked.
     */
    protected VipViewModel mViewModel;

    /**
     * Many views are passed in but only those assigned below are kept as fields; banner images,
     * description rows and the subscribe tag cannot be reached through this class.
     */
    public VipDialogBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton btnClose, AppCompatTextView btnRestore, MaterialButton btnSubscribe, View center, ConstraintLayout clSubscribe, ConstraintLayout clSubscriptionTerms, AppCompatImageView ivBanner1, AppCompatImageView ivBanner2, AppCompatImageView ivBanner3, AppCompatImageView ivBannerNum10, AppCompatImageView ivBannerNum20, AppCompatImageView ivBannerNum50, View lineBanner1, View lineBanner2, View lineTop, LinearLayoutCompat tvDesc1, LinearLayoutCompat tvDesc2, LinearLayoutCompat tvDesc3, AppCompatTextView tvSubscribeBtnTag, AppCompatTextView tvSubscribeDesc, AppCompatTextView tvTermsToggle, AppCompatTextView tvTerms, AppCompatTextView tvTitle, View viewBg) {
        // localFieldCount goes to the base class; VipDialogBindingImpl passes 1 to watch the terms
        // LiveData.
        super(bindingComponent, root, localFieldCount);
        this.btnClose = btnClose;
        this.btnRestore = btnRestore;
        this.btnSubscribe = btnSubscribe;
        this.center = center;
        this.lineBanner1 = lineBanner1;
        this.lineBanner2 = lineBanner2;
        this.lineTop = lineTop;
        this.tvSubscribeDesc = tvSubscribeDesc;
        this.tvTermsToggle = tvTermsToggle;
        this.tvTerms = tvTerms;
        this.tvTitle = tvTitle;
        this.viewBg = viewBg;
    }

    /**
     * Returns the stored model, which may be null.
     */
    public VipViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(VipViewModel ViewModel);
}
