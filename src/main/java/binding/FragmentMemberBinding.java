/*
 * Holds the views of the member screen's layout as final fields, each set once by the constructor,
 * along with the two view models the layout binds to. The subclass implements both setters, and
 * the getters return the protected fields as they stand. tvSubscribe and btnSubscribe are one
 * button under two names, so code using either name reaches the same view.
 */
package binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.wt.led.ui.MainViewModel;
import com.wt.led.ui.VipViewModel;

import app.binding.ToolbarBaseBinding;

/**
 * Base of the fragment_member binding (app.binding.SubscribeBinding): the member screen's plans,
 * subscribe and restore buttons, terms, and its title bar.
 */
public abstract class FragmentMemberBinding extends ViewDataBinding {
    public final MaterialButton btnMonth;
    public final AppCompatTextView tvRestore;
    public final MaterialButton btnSubscribe;
    /** The subscribe button again, under the name MemberSubscribeObserver gives its label. */
    public final MaterialButton tvSubscribe;
    public final MaterialButton btnYear;
    public final ConstraintLayout content;
    public final AppCompatImageView ivBanner;
    public final ConstraintLayout layoutSubscribe;
    public final LinearLayoutCompat layoutSubscribe1;
    /**
     * The included title bar's own binding, not a single view; its views are reached through it.
     */
    public final ToolbarBaseBinding titleBar;
    public final AppCompatTextView tvDay;
    public final AppCompatTextView tvDayOfMonth;
    public final AppCompatTextView tvDayPrice;
    public final AppCompatTextView tvDayPriceOfMonth;
    public final AppCompatTextView tvMonthTitle;
    public final AppCompatTextView tvSubscribeBtnTag;
    public final AppCompatTextView tvTermsToggle;
    public final AppCompatTextView tvTerms;
    public final AppCompatTextView tvYearTitle;
    public final View vBtnSubscribeBg;
    public final AppCompatTextView vMonthPrice;
    public final View vMonthSelected;
    public final AppCompatTextView vYearPrice;
    public final View vYearSelected;
    /**
     * Protected so the subclass's setter can store it; null until that setter assigns it.
     */
    protected MainViewModel viewModel;
    protected VipViewModel vipViewModel;

    /**
     * bindingComponent, root and localFieldCount go straight to ViewDataBinding. localFieldCount
     * is the number of observable values the binding tracks. The remaining arguments follow the
     * field order, except that there is no tvSubscribe argument.
     */
    public FragmentMemberBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton btnMonth, AppCompatTextView tvRestore, MaterialButton btnSubscribe, MaterialButton btnYear, ConstraintLayout content, AppCompatImageView ivBanner, ConstraintLayout layoutSubscribe, LinearLayoutCompat layoutSubscribe1, ToolbarBaseBinding titleBar, AppCompatTextView tvDay, AppCompatTextView tvDayOfMonth, AppCompatTextView tvDayPrice, AppCompatTextView tvDayPriceOfMonth, AppCompatTextView tvMonthTitle, AppCompatTextView tvSubscribeBtnTag, AppCompatTextView tvTermsToggle, AppCompatTextView tvTerms, AppCompatTextView tvYearTitle, View vBtnSubscribeBg, AppCompatTextView vMonthPrice, View vMonthSelected, AppCompatTextView vYearPrice, View vYearSelected) {
        super(bindingComponent, root, localFieldCount);
        this.btnMonth = btnMonth;
        this.tvRestore = tvRestore;
        this.btnSubscribe = btnSubscribe;
        // No separate view is passed in: the subscribe button fills both fields, so a label set
        // through tvSubscribe changes btnSubscribe.
        this.tvSubscribe = btnSubscribe;
        this.btnYear = btnYear;
        this.content = content;
        this.ivBanner = ivBanner;
        this.layoutSubscribe = layoutSubscribe;
        this.layoutSubscribe1 = layoutSubscribe1;
        this.titleBar = titleBar;
        this.tvDay = tvDay;
        this.tvDayOfMonth = tvDayOfMonth;
        this.tvDayPrice = tvDayPrice;
        this.tvDayPriceOfMonth = tvDayPriceOfMonth;
        this.tvMonthTitle = tvMonthTitle;
        this.tvSubscribeBtnTag = tvSubscribeBtnTag;
        this.tvTermsToggle = tvTermsToggle;
        this.tvTerms = tvTerms;
        this.tvYearTitle = tvYearTitle;
        this.vBtnSubscribeBg = vBtnSubscribeBg;
        this.vMonthPrice = vMonthPrice;
        this.vMonthSelected = vMonthSelected;
        this.vYearPrice = vYearPrice;
        this.vYearSelected = vYearSelected;
    }

    /**
     * Returns the model the subclass's setViewModel last stored, or null before any call.
     */
    public MainViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Left to the subclass, which holds the layout's binding expressions and so knows what a new
     * model must refresh.
     */
    public abstract void setViewModel(MainViewModel viewModel);

    public VipViewModel getVipViewModel() {
        return vipViewModel;
    }

    /**
     * Same as setViewModel, for the VIP model the layout reads; getVipViewModel returns what this
     * stored.
     */
    public abstract void setVipViewModel(VipViewModel vipViewModel);
}
