/*
 * Binds the main creation screen: a text input, a preview that can play a template's background
 * video, styled title, close and frame views, and two included bindings. Observed fields map to
 * dirty bits: 1 for the panel binding, 2 for the toolbar binding, 4 for the view model's
 * pendingTemplate and 8 for its textInput, while 16 marks a new view model and 32 a full refresh.
 * executeBindings takes and clears the bits, reads only the LiveData whose bits are set, updates
 * the matching views, and then runs both included bindings. Typed text flows back into textInput
 * through an inverse listener, so the input is two-way bound.
 */
package app.binding;

import android.content.Context;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.material.tabs.TabLayout;
import com.wt.led.R;
import com.wt.led.marquee.DynamicPlayView;
import com.wt.led.marquee.MarqueeTextView;
import com.wt.led.model.TemplateModel;
import com.wt.led.ui.MainViewModel;
import com.wt.led.view.MarqueeTextFrameView;

import adapter.ImageBindingAdapter;
import app.render.TemplateStyles;

import java.io.File;
import java.util.Objects;

public class PlayBinding extends MainActivityBinding {
    /**
     * There are 29 slots: slots 0 to 7 are views found by their layout tags, 8 and 9 hold the
     * includes, and 10 to 28 come from the id table below.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(29);
    public static final SparseIntArray sViewsWithIds;
    /**
     * This is the inverse half of the two-way binding. It writes the input's current text into
     * textInput, and that change comes back through onFieldChange as bit 8. With no view model or
     * no textInput LiveData, the text is dropped.
     */
    public InverseBindingListener textChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textInInput = ((TextView) PlayBinding.this.searchInput).getText().toString();
            MainViewModel mainViewModel = PlayBinding.this.viewModel;
            if ((mainViewModel != null ? 1 : 0) != 0) {
                MutableLiveData<String> mutableLiveData = mainViewModel.textInput;
                if ((mutableLiveData == null ? 0 : 1) != 0) {
                    mutableLiveData.setValue(textInInput);
                }
            }
        }
    };
    public long mDirtyFlags = -1;

    static {
        // The view at index 0 holds both includes: the include_toolbar binding goes to slot 8 and
        // the include_phrase binding to slot 9.
        sIncludes.setIncludes(0, new String[]{"include_toolbar", "include_phrase"}, new int[]{8, 9}, new int[]{R.layout.include_toolbar, R.layout.include_phrase});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_cv_play_bg, 10);
        sViewsWithIds.put(R.id.cv_play, 11);
        sViewsWithIds.put(R.id.cl_play, 12);
        sViewsWithIds.put(R.id.v_text_bg, 13);
        sViewsWithIds.put(R.id.v_line3, 14);
        sViewsWithIds.put(R.id.btn_play, 15);
        sViewsWithIds.put(R.id.v_line2, 16);
        sViewsWithIds.put(R.id.v_line4, 17);
        sViewsWithIds.put(R.id.layout_vip, 18);
        sViewsWithIds.put(R.id.v_banner, 19);
        sViewsWithIds.put(R.id.v_create_page_vip_tag, 20);
        sViewsWithIds.put(R.id.tv_title, 21);
        sViewsWithIds.put(R.id.btn_subscribe, 22);
        sViewsWithIds.put(R.id.v_layout_vip_bg, 23);
        sViewsWithIds.put(R.id.tabs, 24);
        sViewsWithIds.put(R.id.v_line1, 25);
        sViewsWithIds.put(R.id.view_pager, 26);
        sViewsWithIds.put(R.id.phrase_bg, 27);
        sViewsWithIds.put(R.id.bottom, 28);
    }

    public PlayBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private PlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 4 reserves local fields 0 and 1 for the two included bindings, and 2 and
        // 3 for the LiveData registered in executeBindings.
        super(bindingComponent, root, 4, (View) bindings[28], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[15], (MaterialButton) bindings[22], (AppCompatImageView) bindings[5], (ConstraintLayout) bindings[12], (ConstraintLayout) bindings[0], (CardView) bindings[11], (DynamicPlayView) bindings[1], (AppCompatEditText) bindings[6], (ConstraintLayout) bindings[18], (MarqueeTextView) bindings[3], (AppCompatImageView) bindings[2], (MarqueeTextFrameView) bindings[4], (ListEditBindingBase) bindings[9], (View) bindings[27], (TabLayout) bindings[24], (ToolbarBinding) bindings[8], (AppCompatTextView) bindings[21], (View) bindings[19], (View) bindings[20], (View) bindings[10], (View) bindings[23], (View) bindings[25], (View) bindings[16], (View) bindings[14], (View) bindings[17], (View) bindings[13], (ViewPager2) bindings[26]);
        this.backButton.setTag((Object) null);
        this.searchButton.setTag((Object) null);
        this.bottomBar.setTag((Object) null);
        this.previewView.setTag((Object) null);
        this.searchInput.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.closeButton.setTag((Object) null);
        this.frameText.setTag((Object) null);
        ViewDataBinding viewDataBinding = this.emptyState;
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        ViewDataBinding viewDataBinding2 = this.drawerPanel;
        if (viewDataBinding2 != null) {
            setContainedBinding(viewDataBinding2);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        TemplateModel templateModel;
        boolean z;
        String str;
        String str2;
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MainViewModel mainViewModel = this.viewModel;
        // 60 is 4|8|16|32, so values are derived only when the template, the text, the view model
        // or everything changed; bits 1 and 2 alone go straight to the included bindings.
        if ((60 & j) != 0) {
            if ((j & 52) != 0) {
                // Registering pendingTemplate as local field 2 replaces whatever was registered
                // there before, so after a new view model is set, its LiveData is observed instead
                // of the old one.
                LiveData<?> pendingTemplate = mainViewModel != null ? mainViewModel.pendingTemplate : null;
                updateLiveDataRegistration(2, pendingTemplate);
                templateModel = pendingTemplate != null ? (TemplateModel) pendingTemplate.getValue() : null;
            } else {
                templateModel = null;
            }
            if ((j & 56) != 0) {
                LiveData<?> textInput = mainViewModel != null ? mainViewModel.textInput : null;
                updateLiveDataRegistration(3, textInput);
                str2 = textInput != null ? (String) textInput.getValue() : null;
                // z is true for any non-empty text and is passed to setVisible for backButton:
                // null or "" gives length 0 and false, while "ab" gives 2 and true.
                z = (str2 != null ? str2.length() : 0) > 0;
            } else {
                str2 = null;
                z = false;
            }
            // 48 is 16|32, so the drawerPanel title string is looked up only when the view model
            // was set or on a full refresh.
            str = ((j & 48) != 0 && mainViewModel != null) ? mainViewModel.getString(R.string.barrage_creation) : null;
        } else {
            templateModel = null;
            z = false;
            str = null;
            str2 = null;
        }
        if ((j & 56) != 0) {
            ImageBindingAdapter.setVisible(this.backButton, z);
            TextViewBindingAdapter.setText(this.searchInput, str2);
        }
        // Within this class, bit 32 comes only from invalidateAll, so the icons and the text
        // watcher are installed on a full refresh and not on every text change.
        if ((j & 32) != 0) {
            ImageBindingAdapter.setImageResource(this.searchButton, R.drawable.ic_goto_template_new);
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, this.textChangedListener);
            this.drawerPanel.setImageResId(R.drawable.ic_close);
            this.drawerPanel.setIconResId(R.drawable.ic_share);
        }
        // 52 is 4|16|32, so the preview and the styled views refresh when the pending template
        // changes, the view model is replaced, or everything is invalidated.
        if ((j & 52) != 0) {
            DynamicPlayView playView = this.previewView;
            // Dynamic templates play their bundled video as background
            if (templateModel != null && templateModel.isDynamic()) {
                // Comparing the template's background preset with the id already set means that
                // rebinding the same template does not reload its video.
                if (templateModel.getBackgroundPreset() != playView.getPlayId()) {
                    playView.setPlayId(templateModel.getBackgroundPreset());
                    if (DynamicPlayView.getPlayer(playView).isPlaying() || DynamicPlayView.getPlayer(playView).isLoading()) {
                        DynamicPlayView.getPlayer(playView).stop(true);
                    }
                    SimpleExoPlayer player = DynamicPlayView.getPlayer(playView);
                    Context context = playView.getContext();
                    DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(context, "exoplayer");
                    // The path is built from the preset id just stored: a preset of 3 gives
                    // "//android_asset/template/3.mp4", which is wrapped as a file Uri for the
                    // ExoPlayer progressive source.
                    String path = new StringBuilder().append("//android_asset/template/").append(playView.getPlayId()).append(".mp4")
                            .toString();
                    Uri uri = Uri.fromFile(new File(path));
                    MediaItem mediaItem = new MediaItem.Builder().setUri(uri).build();
                    Objects.requireNonNull(mediaItem.playbackProperties);
                    player.setMediaSource(new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem));
                    playView.setVisibility(0);
                }
            } else {
                playView.setPlayId(0);
                // 8 is View.GONE. Resetting the play id to 0 makes the next dynamic template
                // compare unequal and load its video, unless its preset is also 0.
                playView.setVisibility(8);
                // initPlayer is checked first, so hiding the view does not touch a player that
                // was never created.
                if (playView.getInitPlayer() && (DynamicPlayView.getPlayer(playView).isPlaying() || DynamicPlayView.getPlayer(playView).isLoading())) {
                    DynamicPlayView.getPlayer(playView).stop(true);
                }
            }
            TemplateStyles.applyText(this.titleText, templateModel, -2);
            TemplateStyles.applyBackground(this.closeButton, templateModel, false);
            TemplateStyles.applyFrame(this.frameText, templateModel);
        }
        // On a new view model or a full refresh, the panel receives the view model, and
        // drawerPanel receives its title text and model.
        if ((j & 48) != 0) {
            this.emptyState.setViewModel(mainViewModel);
            this.drawerPanel.setText(str);
            this.drawerPanel.setModel(mainViewModel);
        }
        // The included bindings run after this pass has pushed their new values, so they bind with
        // the values just set.
        executeBindingsOn(this.drawerPanel);
        executeBindingsOn(this.emptyState);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.drawerPanel.hasPendingBindings()) {
            return true;
        }
        if (this.emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 alone passes every mask that executeBindings tests (60, 52, 56, 48 and 32), so a
            // full refresh rebuilds all derived values and reinstalls the icons and the text
            // watcher.
            this.mDirtyFlags = 32;
        }
        this.drawerPanel.invalidateAll();
        this.emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Maps each local field to its dirty bit: 0 (panel) to 1, 1 (toolbar binding) to 2, 2
        // (pendingTemplate) to 4 and 3 (textInput) to 8. Any property id other than 0 returns
        // false, so no rebind follows.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        return false;
                    }
                    MutableLiveData<?> textInputData = (MutableLiveData<?>) obj;
                    if (i2 != 0) {
                        return false;
                    }
                    synchronized (this) {
                        this.mDirtyFlags |= 8;
                    }
                    return true;
                }
                MutableLiveData<?> templateData = (MutableLiveData<?>) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            }
            ToolbarBaseBinding toolbarBaseBinding = (ToolbarBaseBinding) obj;
            if (i2 != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        ListEditBindingBase listEditBindingBase = (ListEditBindingBase) obj;
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets the included bindings observe their own LiveData; LiveData
        // registered through updateLiveDataRegistration is observed only while an owner is set.
        this.drawerPanel.setLifecycleOwner(lifecycleOwner);
        this.emptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(MainViewModel mainViewModel) {
        this.viewModel = mainViewModel;
        synchronized (this) {
            // Bit 16 sets off the template, text and title branches together, because each of
            // their masks includes it.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }
}
