/*
 * Abstract base for the subscription screen binding. It stores the mapped views as public final
 * fields and holds the main and VIP view models, which the concrete binding assigns in its setters
 * and reads in executeBindings and its click callback.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.melvivex.base.view.UserSwitch;
import com.wt.led.ui.MainViewModel;
import com.wt.led.ui.VipViewModel;

public abstract class SubscribeBaseBinding extends ViewDataBinding {
  /**
   * These fields are public and non-final: the subclass setters assign them directly, and click
   * handling reads them at tap time, so a null model makes those taps do nothing.
   */
  public MainViewModel mMainViewModel;

  public VipViewModel mVipViewModel;

  public final View bottom;

  public final AppCompatButton btnCancel;

  public final AppCompatButton btnDone;

  public final AppCompatButton btnDone2;

  public final AppCompatButton btnDone3;

  public final AppCompatButton btnDone4;

  public final MaterialButton btnSubscribe;

  public final View center;

  public final ConstraintLayout contact;

  public final ConstraintLayout layoutBanner;

  public final RelativeLayout layoutRecommendations;

  public final ConstraintLayout layoutTerms;

  public final View left;

  public final UserSwitch switchRecommendations;

  /**
   * The subclass's invalidateAll, hasPendingBindings and executeBindings call this binding without
   * a null check.
   */
  public final ToolbarBaseBinding toolbar;
  /** The same views under the names the screens use for them. */
  public final ToolbarBaseBinding titleBar;

  public final AppCompatTextView tvTermsToggle;

  public final AppCompatTextView tvTerms;

  public final AppCompatTextView tvVersion;

  public final AppCompatTextView tvVipDesc;

  public final AppCompatTextView tvVipPrivileges;

  /**
   * Argument order is fixed and differs from the subclass's slot order, so a new view must be
   * added here and in the subclass's super call at the same position.
   */
  public SubscribeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottom, AppCompatButton btnCancel, AppCompatButton btnDone, AppCompatButton btnDone2,
      AppCompatButton btnDone3, AppCompatButton btnDone4, MaterialButton btnSubscribe, View center,
      ConstraintLayout contact, AppCompatImageView ivBanner, ConstraintLayout layoutBanner,
      RelativeLayout layoutRecommendations, ConstraintLayout layoutTerms, View left,
      ScrollView scrollview, UserSwitch switchRecommendations, ToolbarBaseBinding toolbar,
      AppCompatTextView tvAppDesc, AppCompatTextView tvTermsToggle, AppCompatTextView tvTerms,
      AppCompatTextView tvVersion, AppCompatTextView tvVipDesc,
      AppCompatTextView tvVipPrivileges) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.btnDone2 = btnDone2;
    this.btnDone3 = btnDone3;
    this.btnDone4 = btnDone4;
    this.btnSubscribe = btnSubscribe;
    this.center = center;
    this.contact = contact;
    this.layoutBanner = layoutBanner;
    this.layoutRecommendations = layoutRecommendations;
    this.layoutTerms = layoutTerms;
    this.left = left;
    this.switchRecommendations = switchRecommendations;
    this.toolbar = toolbar;
    this.titleBar = toolbar;
    this.tvTermsToggle = tvTermsToggle;
    this.tvTerms = tvTerms;
    this.tvVersion = tvVersion;
    this.tvVipDesc = tvVipDesc;
    this.tvVipPrivileges = tvVipPrivileges;
  }

  /**
   * Implementations store the model, set a dirty bit and request a rebind; in
   * SubscribeActivityBinding the VIP setter sets 0x8 and the main setter sets 0x4.
   */
  public abstract void setVipViewModel(VipViewModel vipViewModel);

  public abstract void setMainViewModel(MainViewModel mainViewModel);
}
