/*
 * Abstract binding base for a web page screen, holding the back icon, toolbar view, toolbar
 * content layout, title text and WebView that the generated subclass passes in.
 */
package layouts;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class WebBindingBase extends ViewDataBinding {

  public final AppCompatImageView ivBack;

  public final View toolbar;

  public final ConstraintLayout toolbarContent;

  public final AppCompatTextView tvTitle;

  public final WebView web;

  /**
   * Parameter order must match the casts in WebBindingImpl, because the slot index decides which
   * view lands in which field.
   */
  public WebBindingBase(Object bindingComponent, View rootView, int localFieldCount,
      AppCompatImageView ivBack, View toolbar, ConstraintLayout toolbarContent,
      AppCompatTextView tvTitle, WebView web) {
    super(bindingComponent, rootView, localFieldCount);
    this.ivBack = ivBack;
    this.toolbar = toolbar;
    this.toolbarContent = toolbarContent;
    this.tvTitle = tvTitle;
    this.web = web;
  }
}
