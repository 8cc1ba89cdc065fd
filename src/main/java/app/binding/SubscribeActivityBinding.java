/*
 * Binds the subscription screen to a MainViewModel and a VipViewModel. It wires six click
 * listeners, shows the version text and the toolbar title, and feeds the VIP model's termsExpanded
 * LiveData into the terms toggle icon and the terms text. The base class owns the view fields and
 * the two model references, while this class owns the dirty bits: 0x1 for a toolbar change, 0x2
 * for a terms value change, 0x4 for the main model being set, 0x8 for the VIP model being set and
 * 0x10 for a full invalidate. Clicks come back through onClick, which either posts an event on the
 * main model or flips termsExpanded, and that flip returns here as bit 0x2.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.wt.led.R;

import app.adapter.BindingAdapters;
import app.callback.ClickHandler;

public class SubscribeActivityBinding extends SubscribeBaseBinding implements ClickHandler.ClickCallback {
    /**
     * The 23 slots are the root in 0, eight tagged views in 1–8, the included toolbar in 9 and
     * thirteen id-mapped views in 10–22.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(23);
    static {
        sIncludes.setIncludes(0, new String[] {"include_toolbar"}, new int[] {9}, new int[] {R.layout.include_toolbar});
    }

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollview, 10);
        sViewsWithIds.put(R.id.tv_vip_privileges, 11);
        sViewsWithIds.put(R.id.layout_banner, 12);
        sViewsWithIds.put(R.id.iv_banner, 13);
        sViewsWithIds.put(R.id.btn_subscribe, 14);
        sViewsWithIds.put(R.id.center, 15);
        sViewsWithIds.put(R.id.bottom, 16);
        sViewsWithIds.put(R.id.left, 17);
        sViewsWithIds.put(R.id.tv_vip_desc, 18);
        sViewsWithIds.put(R.id.layout_terms, 19);
        sViewsWithIds.put(R.id.layout_recommendations, 20);
        sViewsWithIds.put(R.id.switch_recommendations, 21);
        sViewsWithIds.put(R.id.tv_app_desc, 22);
    }
    public long mDirtyFlags = -1L;
    /**
     * Each listener wraps this callback with a source id, 4, 3, 6, 2, 5 and 1 in field order, and
     * each id matches a case in onClick.
     */
    public final View.OnClickListener bannerClickListener;
    public final View.OnClickListener snewClickListener;
    public final View.OnClickListener snewClickListener2;
    public final View.OnClickListener snewClickListener3;
    public final View.OnClickListener snewClickListener4;
    public final View.OnClickListener snewClickListener5;

    public SubscribeActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private SubscribeActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: 0 is the included toolbar and 1 the termsExpanded LiveData,
        // matching onFieldChange. Argument order is not slot order: tvTermsToggle comes from slot
        // 2, tvTerms from slot 1 and the root contact layout from slot 0.
        super(bindingComponent, root, 2
                , (android.view.View) bindings[16]
                , (androidx.appcompat.widget.AppCompatButton) bindings[7]
                , (androidx.appcompat.widget.AppCompatButton) bindings[5]
                , (androidx.appcompat.widget.AppCompatButton) bindings[3]
                , (androidx.appcompat.widget.AppCompatButton) bindings[6]
                , (androidx.appcompat.widget.AppCompatButton) bindings[4]
                , (com.google.android.material.button.MaterialButton) bindings[14]
                , (android.view.View) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (android.widget.RelativeLayout) bindings[20]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
                , (android.view.View) bindings[17]
                , (android.widget.ScrollView) bindings[10]
                , (com.melvivex.base.view.UserSwitch) bindings[21]
                , (ToolbarBaseBinding) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        );
        // Views in slots 0–8 have no id entry and were found by binding tag, so their tags are
        // cleared once they are mapped.
        this.btnCancel.setTag(null);
        this.btnDone.setTag(null);
        this.btnDone2.setTag(null);
        this.btnDone3.setTag(null);
        this.btnDone4.setTag(null);
        this.contact.setTag(null);
        // link the included toolbar to this binding
        ViewDataBinding includedToolbar = this.toolbar;
        if (includedToolbar != null) {
            setContainedBinding(includedToolbar);
        }
        this.tvTermsToggle.setTag(null);
        this.tvTerms.setTag(null);
        this.tvVersion.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Listeners are created after the views are mapped and before invalidateAll requests the
        // first rebind, which attaches them.
        this.bannerClickListener = new ClickHandler(this, 4);
        this.snewClickListener = new ClickHandler(this, 3);
        this.snewClickListener2 = new ClickHandler(this, 6);
        this.snewClickListener3 = new ClickHandler(this, 2);
        this.snewClickListener4 = new ClickHandler(this, 5);
        this.snewClickListener5 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.wt.led.ui.MainViewModel mainViewModel = mMainViewModel;
        com.wt.led.ui.VipViewModel vipViewModel = mVipViewModel;
        java.lang.String textViewBarTitle = null;
        int termsIconRes = 0;
        java.lang.Boolean vipViewModelTermsExpandedValue = null;

        // 0x14 means the main model was set or a full invalidate happened, and only then is the
        // toolbar title read from the model.
        if ((dirtyFlags & 0x14L) != 0) {



            if (mainViewModel != null) {
                // read mainViewModel.getString(R.string.settings)
                textViewBarTitle = mainViewModel.getString(R.string.settings);
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {


            androidx.lifecycle.LiveData<java.lang.Boolean> vipViewModelTermsExpanded = null;
            if (vipViewModel != null) {
                // read vipViewModel.termsExpanded
                vipViewModelTermsExpanded = vipViewModel.termsExpanded;
            }
            // Re-registers slot 1 on the current LiveData so value changes reach
            // onChangeVipViewModelTermsExpanded and set bit 0x2.
            updateLiveDataRegistration(1, vipViewModelTermsExpanded);


            if (vipViewModelTermsExpanded != null) {
                // read vipViewModel.termsExpanded.getValue()
                vipViewModelTermsExpandedValue = vipViewModelTermsExpanded.getValue();
            }
            // safeUnbox turns a null value into false, so an unset or missing termsExpanded
            // selects the show icon.
            boolean termsExpanded = ViewDataBinding.safeUnbox(vipViewModelTermsExpandedValue);
            if((dirtyFlags & 0x1aL) != 0) {
                if(termsExpanded) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            // Worked case: a value of TRUE picks ic_subscribe_terms_hide, while FALSE or null
            // picks ic_subscribe_terms_show.
            termsIconRes = termsExpanded ? R.drawable.ic_subscribe_terms_hide : R.drawable.ic_subscribe_terms_show;
        }
        // Listeners, the back icon and the fixed version text change only on a full invalidate
        // (0x10), since no setter affects them.
        if ((dirtyFlags & 0x10L) != 0) {

            // Taps route by id: btnCancel uses 6 and posts event 9, btnDone uses 4 and event 7,
            // btnDone2 uses 2 and event 8, btnDone3 uses 5 and event 10, and btnDone4 uses 3 and
            // event 6.
            this.btnCancel.setOnClickListener(snewClickListener2);
            this.btnDone.setOnClickListener(bannerClickListener);
            this.btnDone2.setOnClickListener(snewClickListener3);
            this.btnDone3.setOnClickListener(snewClickListener4);
            this.btnDone4.setOnClickListener(snewClickListener);
            this.toolbar.setImageResId(R.drawable.ic_back);
            // The toggle uses id 1, the only handler that touches the VIP model.
            this.tvTermsToggle.setOnClickListener(snewClickListener5);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersion, "v1.1.6");
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.toolbar.setModel(mainViewModel);
            this.toolbar.setText(textViewBarTitle);
        }
        // Runs for a terms value change, a new VIP model or a full invalidate. The icon and the
        // terms visibility use the same value read above.
        if ((dirtyFlags & 0x1aL) != 0) {

            BindingAdapters.setDrawableStart(this.tvTermsToggle, termsIconRes);
            BindingAdapters.setVisible(this.tvTerms, vipViewModelTermsExpandedValue);
        }
        // The toolbar's own pending bindings run after its model and title are set.
        executeBindingsOn(toolbar);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts as pending here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x10 rather than OR-ing is enough, because 0x10 falls within all three
            // masks: 0x14, 0x1a and 0x10.
            mDirtyFlags = 0x10L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case routes to a handler that ORs its own bit into mDirtyFlags and returns true
        // only for fieldId 0.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarBaseBinding) object, fieldId);
            case 1 :
                return onChangeVipViewModelTermsExpanded((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * A termsExpanded change marks 0x2, which selects only the 0x1a block, so the title and
     * listeners are left alone.
     */
    private boolean onChangeVipViewModelTermsExpanded(androidx.lifecycle.MutableLiveData VipViewModelTermsExpanded, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarBaseBinding toolbar, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setMainViewModel(com.wt.led.ui.MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            // 0x4 matches only the 0x14 mask, so a new main model refreshes the toolbar's model
            // and title and nothing else. Clicks read mMainViewModel when they happen, so they see
            // the new model without a rebind.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void setVipViewModel(com.wt.led.ui.VipViewModel VipViewModel) {
        this.mVipViewModel = VipViewModel;
        synchronized(this) {
            // 0x8 matches only the 0x1a mask, so the terms LiveData is re-registered on the new
            // model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Each case reads the model field at click time and does nothing when that field is null.
        // Cases 2–6 post a fixed event to the main model, and case 1 flips termsExpanded on the
        // VIP model.
        switch(sourceId) {
            case 6: {
                // localize variables for thread safety
                // mainViewModel != null
                boolean mainViewModelJavaLangObjectNull = false;
                // mainViewModel
                com.wt.led.ui.MainViewModel mainViewModel = mMainViewModel;


                mainViewModelJavaLangObjectNull = (mainViewModel) != (null);
                if (mainViewModelJavaLangObjectNull) {



                    mainViewModel.postEvent(9);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // mainViewModel != null
                boolean mainViewModelJavaLangObjectNull = false;
                // mainViewModel
                com.wt.led.ui.MainViewModel mainViewModel = mMainViewModel;


                mainViewModelJavaLangObjectNull = (mainViewModel) != (null);
                if (mainViewModelJavaLangObjectNull) {



                    mainViewModel.postEvent(10);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // mainViewModel
                com.wt.led.ui.MainViewModel mainViewModel = mMainViewModel;
                // mainViewModel != null
                boolean mainViewModelJavaLangObjectNull = false;


                mainViewModelJavaLangObjectNull = (mainViewModel) != (null);
                if (mainViewModelJavaLangObjectNull) {


                    mainViewModel.postEvent(7);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // mainViewModel
                com.wt.led.ui.MainViewModel mainViewModel = mMainViewModel;
                // mainViewModel != null
                boolean mainViewModelJavaLangObjectNull = false;


                mainViewModelJavaLangObjectNull = (mainViewModel) != (null);
                if (mainViewModelJavaLangObjectNull) {


                    mainViewModel.postEvent(6);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // mainViewModel != null
                boolean mainViewModelJavaLangObjectNull = false;
                // mainViewModel
                com.wt.led.ui.MainViewModel mainViewModel = mMainViewModel;


                mainViewModelJavaLangObjectNull = (mainViewModel) != (null);
                if (mainViewModelJavaLangObjectNull) {



                    mainViewModel.postEvent(8);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // vipViewModel != null
                boolean vipViewModelJavaLangObjectNull = false;
                // vipViewModel
                com.wt.led.ui.VipViewModel vipViewModel = mVipViewModel;


                vipViewModelJavaLangObjectNull = (vipViewModel) != (null);
                // The flip below goes through setValue, so this binding's own LiveData
                // registration marks 0x2, and the icon and terms text follow on the next rebind.
                if (vipViewModelJavaLangObjectNull) {

                    // vipViewModel.termsExpanded
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> vipViewModelTermsExpanded = vipViewModel.termsExpanded;

                    // flip the current value; an unset value counts as false
                    vipViewModelTermsExpanded.setValue(!kotlin.jvm.internal.Intrinsics.areEqual(vipViewModelTermsExpanded.getValue(), java.lang.Boolean.TRUE));
                }
                break;
            }
            default:
                break;
        }
    }
}
