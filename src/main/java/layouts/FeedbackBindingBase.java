/*
 * Abstract binding base for the feedback form layout. It keeps typed references to the submit
 * button, root layout, content and email inputs, back icon, progress bar, feedback type group and
 * toolbar, which the generated subclass supplies from its bindings array.
 */
package layouts;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.melvivex.base.view.RadioGridGroup;

public abstract class FeedbackBindingBase extends ViewDataBinding {

  public final MaterialButton btnCommit;

  public final ConstraintLayout root;
  /** The same views under the names the screens use for them. */
  public final ConstraintLayout content;

  public final AppCompatEditText etContent;

  public final AppCompatEditText etEmail;

  public final AppCompatImageView ivBack;

  public final ProgressBar progressBar;

  public final RadioGridGroup rgFeedback;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  public final View toolbar;

  /**
   * The argument order must match the casts in FeedbackBindingImpl exactly. Swapping two arguments
   * of the same type, such as etContent and etEmail, would still compile but bind the wrong views.
   */
  public FeedbackBindingBase(Object bindingComponent, View rootView, int localFieldCount,
      MaterialButton btnCommit, ConstraintLayout root, AppCompatEditText etContent,
      AppCompatEditText etEmail, AppCompatImageView ivBack, ProgressBar progressBar,
      AppCompatRadioButton rb1, AppCompatRadioButton rb2, AppCompatRadioButton rb3,
      AppCompatRadioButton rb4, AppCompatRadioButton rb5, AppCompatRadioButton rb6,
      RadioGridGroup rgFeedback, NestedScrollView scroll, View toolbar,
      AppCompatTextView tvFeedbackTypeTip, AppCompatTextView tvTip, AppCompatTextView tvTitle) {
    super(bindingComponent, rootView, localFieldCount);
    this.btnCommit = btnCommit;
    this.root = root;
    this.content = root;
    this.etContent = etContent;
    this.etEmail = etEmail;
    this.ivBack = ivBack;
    this.progressBar = progressBar;
    this.rgFeedback = rgFeedback;
    this.toolbar = toolbar;
  }
}
