/*
 * Abstract binding for the main screen that exposes its views as public final fields, plus the
 * MainViewModel variable that subclasses set through setViewModel. The constructor stores each
 * view once under a generic name and then again under a second name, so pairs such as bottomBar
 * and content, or drawerPanel and titleBar, hold the same object. Because both names refer to the
 * same reference, a change made through either one shows on the same view.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.wt.led.marquee.DynamicPlayView;
import com.wt.led.marquee.MarqueeTextView;
import com.wt.led.ui.MainViewModel;
import com.wt.led.view.MarqueeTextFrameView;

public abstract class MainActivityBinding extends ViewDataBinding {
    public final AppCompatImageView backButton;
    public final CardView bannerCard;
    public final ConstraintLayout bottomBar;
    public final AppCompatImageView closeButton;
    public final ConstraintLayout contentLayout;
    public final ViewPager2 pager;
    public final View placeholder1;
    public final View placeholder2;
    public final View placeholder3;
    public final View placeholder4;
    public final View placeholder5;
    public final View placeholder6;
    public final View placeholder7;
    public final View placeholder8;
    public final View placeholder9;
    public final AppCompatImageView searchButton;
    public final AppCompatEditText searchInput;
    public final AppCompatImageView menuButton;
    public final DynamicPlayView previewView;
    public final MarqueeTextView titleText;
    public final MarqueeTextFrameView frameText;
    public final MaterialButton startButton;
    public final View statusBar;
    /**
     * Not final and not set by the constructor, so it stays null until assigned.
     */
    public MainViewModel viewModel;
    public final TabLayout tabLayout;
    public final ListEditBindingBase emptyState;
    public final View divider;
    public final ToolbarBinding drawerPanel;
    /** The same views under the names the screens use for them. */
    public final ConstraintLayout content, vipBar, layoutVip;
    public final AppCompatImageView btnClear, btnPlay, btnTemplate, marqueeBackground;
    public final AppCompatEditText etInput;
    public final MarqueeTextView ledPreview;
    public final MarqueeTextFrameView marqueeFrame;
    public final ListEditBindingBase phrase;
    public final View phraseBg, bottom, vLayoutVipBg;
    public final ToolbarBinding titleBar;

    public abstract void setViewModel(MainViewModel mainViewModel);

    /**
     * Arguments arrive in the order a subclass casts them from its bindings array; several share a
     * type, so a swapped argument would still compile and would put one view under another's name.
     */
    public MainActivityBinding(Object bindingComponent, View view, int i, View statusBar, AppCompatImageView backButton, AppCompatImageView menuButton, MaterialButton startButton, AppCompatImageView searchButton, ConstraintLayout layout, ConstraintLayout bottomBar, CardView bannerCard, DynamicPlayView previewView, AppCompatEditText searchInput, ConstraintLayout contentLayout, MarqueeTextView titleText, AppCompatImageView closeButton, MarqueeTextFrameView frameText, ListEditBindingBase emptyState, View divider, TabLayout tabLayout, ToolbarBinding drawerPanel, AppCompatTextView textView, View placeholder1, View placeholder2, View placeholder3, View placeholder4, View placeholder5, View placeholder6, View placeholder7, View placeholder8, View placeholder9, ViewPager2 pager) {
        super(bindingComponent, view, i);
        this.statusBar = statusBar;
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.startButton = startButton;
        this.searchButton = searchButton;
        this.bottomBar = bottomBar;
        this.bannerCard = bannerCard;
        this.previewView = previewView;
        this.searchInput = searchInput;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.closeButton = closeButton;
        this.frameText = frameText;
        this.emptyState = emptyState;
        this.divider = divider;
        this.tabLayout = tabLayout;
        this.drawerPanel = drawerPanel;
        this.placeholder1 = placeholder1;
        this.placeholder2 = placeholder2;
        this.placeholder3 = placeholder3;
        this.placeholder4 = placeholder4;
        this.placeholder5 = placeholder5;
        this.placeholder6 = placeholder6;
        this.placeholder7 = placeholder7;
        this.placeholder8 = placeholder8;
        this.placeholder9 = placeholder9;
        this.pager = pager;
        // The alias block starts here: content is bottomBar.
        this.content = bottomBar;
        // The chained assignment sets layoutVip and then vipBar to the same contentLayout
        // reference.
        this.vipBar = this.layoutVip = contentLayout;
        // btnClear, btnPlay, btnTemplate and marqueeBackground are the back, menu, search and
        // close buttons under second names.
        this.btnClear = backButton;
        this.btnPlay = menuButton;
        this.btnTemplate = searchButton;
        this.marqueeBackground = closeButton;
        // etInput, ledPreview and marqueeFrame alias searchInput, titleText and frameText.
        this.etInput = searchInput;
        this.ledPreview = titleText;
        this.marqueeFrame = frameText;
        // phrase, phraseBg, bottom, vLayoutVipBg and titleBar alias emptyState, divider,
        // statusBar, placeholder4 and drawerPanel, in that order.
        this.phrase = emptyState;
        this.phraseBg = divider;
        this.bottom = statusBar;
        this.vLayoutVipBg = placeholder4;
        this.titleBar = drawerPanel;
    }
}
