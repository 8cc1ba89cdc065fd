/*
 * Binds the playback screen. It shows the template held in the main view model's playTemplate
 * LiveData on a dynamic player view and three marquee views, and drives two included toolbar
 * bindings. Setters and change callbacks OR bits into mDirtyFlags, and executeBindings takes and
 * clears them under the lock, updates only the views whose mask matches, then runs the toolbars'
 * own bindings. The bits are 0x2 for a template value change, 0x8 for a view model being set and
 * 0x10 for a full invalidate, while 0x1 and 0x4 record toolbar changes.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.wt.led.marquee.DynamicPlayView2;

import app.render.TemplateStyles;

public class PlayActivityBinding extends MarqueePlayBaseBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // The root layout in slot 0 includes the two toolbar layouts, whose bindings land in slots 5
    // and 6.
    sIncludes.setIncludes(0, new String[] {"include_play_toolbar", "include_play_toolbar2"},new int[] {5,6},new int[] {com.wt.led.R.layout.include_play_toolbar,com.wt.led.R.layout.include_play_toolbar2});
  }
  public long mDirtyFlags = -1L;

  public PlayActivityBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, null));
  }
  private PlayActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three observed fields: 0 is the first toolbar, 1 the template LiveData and 2 the second
    // toolbar, matching onFieldChange.
    super(bindingComponent, root, 3
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.wt.led.marquee.DynamicPlayView2) bindings[1]
        , (com.wt.led.marquee.MarqueeTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (com.wt.led.view.MarqueeTextFrameView) bindings[4]
        , (BottomBarBinding) bindings[5]
        , (BottomBarBinding) bindings[6]
        );
    this.content.setTag(null);
    this.dynamic.setTag(null);
    this.marquee.setTag(null);
    this.marqueeBackground.setTag(null);
    this.marqueeFrame.setTag(null);
    // link the included toolbars to this binding
    ViewDataBinding includedToolbar = this.toolbar;
    if (includedToolbar != null) {
        setContainedBinding(includedToolbar);
    }
    ViewDataBinding includedToolbar2 = this.toolbar2;
    if (includedToolbar2 != null) {
        setContainedBinding(includedToolbar2);
    }
    root.setTag(com.wt.led.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String textViewBarTitle = null;
    com.wt.led.ui.MainViewModel mainViewModel = this.mainViewModel;
    androidx.lifecycle.LiveData<com.wt.led.model.TemplateModel> playTemplate = null;
    com.wt.led.model.TemplateModel templateModel = null;

    // 0x1a covers a template change, a view model being set and a full invalidate. For example,
    // setMainViewModel alone gives 0x8, and 0x8 & 0x1a is nonzero, so the template is read again.
    if ((dirtyFlags & 0x1aL) != 0) {


            if (mainViewModel != null) {
                // read mainViewModel.playTemplate
                playTemplate = mainViewModel.playTemplate;
            }
        // Re-registers slot 1 on the current LiveData so later value changes arrive in
        // onChangePlayTemplate and set bit 0x2.
        updateLiveDataRegistration(1, playTemplate);


            if (playTemplate != null) {
                // read mainViewModel.playTemplate.getValue()
                templateModel = playTemplate.getValue();
            }


            // The title depends only on the view model, so a template-only change skips it: 0x2 &
            // 0x18 is zero.
            if ((dirtyFlags & 0x18L) != 0) {



                    if (mainViewModel != null) {
                        // read mainViewModel.getString(R.string.settings)
                        textViewBarTitle = mainViewModel.getString(com.wt.led.R.string.settings);
                    }
            }
    }
    if ((dirtyFlags & 0x1aL) != 0) {

        DynamicPlayView2 playView = this.dynamic;
        if (templateModel != null && templateModel.isDynamic()) {
            // The player restarts only when the preset differs from the current play id, so
            // rebinding the same template leaves playback running.
            if (templateModel.getBackgroundPreset() != playView.getPlayId()) {
                playView.setPlayId(templateModel.getBackgroundPreset());
                playView.startPlay();
                playView.setVisibility(0);
            }
        } else {
            // Without a dynamic template, the view is reset to play id 0 and hidden with GONE.
            playView.setPlayId(0);
            playView.setVisibility(8);
            if (playView.getInitPlayer()) {
                com.google.android.exoplayer2.SimpleExoPlayer player = playView.mPlayer;
                if (player == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mPlayer");
                    throw null;
                }
                // the view is hidden, so its player is halted while still in use
                if (player.isPlaying() || player.isLoading()) {
                    // Passing true also resets the player's state.
                    player.stop(true);
                }
            }
        }
        // The three marquee views are styled from the same template model, which is null here when
        // no template value is set.
        TemplateStyles.applyText(this.marquee, templateModel, -1);
        TemplateStyles.applyBackground(this.marqueeBackground, templateModel, true);
        TemplateStyles.applyFrame(this.marqueeFrame, templateModel);
    }
    if ((dirtyFlags & 0x18L) != 0) {

            this.toolbar.setViewModel(mainViewModel);
            this.toolbar.setText(textViewBarTitle);
            this.toolbar2.setViewModel(mainViewModel);
            this.toolbar2.setText(textViewBarTitle);
    }
    // The back icon is set only on a full invalidate (0x10), since no setter changes it.
    if ((dirtyFlags & 0x10L) != 0) {

            this.toolbar.setImageResId(com.wt.led.R.drawable.ic_back);
            this.toolbar2.setImageResId(com.wt.led.R.drawable.ic_back);
    }
    // The toolbars' own pending bindings run on every pass, after their inputs are set above.
    executeBindingsOn(toolbar);
    executeBindingsOn(toolbar2);
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in either included toolbar counts as pending for this binding.
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    if (toolbar2.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning rather than OR-ing drops any partial bits, since 0x10 already selects every
        // update path.
        mDirtyFlags = 0x10L;
    }
    toolbar.invalidateAll();
    toolbar2.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeMboundView01((BottomBarBinding) object, fieldId);
      case 1 :
        return onChangePlayTemplate((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 2 :
        return onChangeMboundView02((BottomBarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeMboundView02(BottomBarBinding toolbar2, int fieldId) {
    switch (fieldId) {
      case 0 :
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    return false;
  }

  private boolean onChangeMboundView01(BottomBarBinding toolbar, int fieldId) {
    switch (fieldId) {
      case 0 :
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  private boolean onChangePlayTemplate(androidx.lifecycle.MutableLiveData PlayTemplate, int fieldId) {
    switch (fieldId) {
      case 0 :
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passing the owner down lets the toolbars' LiveData observers follow the same lifecycle.
    toolbar.setLifecycleOwner(lifecycleOwner);
    toolbar2.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setMainViewModel(com.wt.led.ui.MainViewModel MainViewModel) {
    this.mainViewModel = MainViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    // Worked case: 0x8 matches masks 0x1a and 0x18 but not 0x10, so the template and the toolbars
    // rebind while the back icon is left as it is.
    notifyPropertyChanged(4);
    requestRebind();
  }

}
