/*
 * Binds the subscription dialog's terms section to VipViewModel.termsExpanded. A click on the
 * toggle flips that LiveData, and the binding observes it through local field 0. Each change sets
 * a dirty bit that leads executeBindings to swap the toggle's drawable and the terms text
 * visibility. executeBindings also re-registers the observed LiveData whenever the model changes,
 * and attaches the click listener on a full refresh. Most other views are only mapped by id and
 * exposed through VipDialogBinding fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.wt.led.R;
import app.callback.ClickHandler;

/**
 * Flags: 0x1 is a change in termsExpanded, 0x2 a new model, 0x4 a full refresh. 0x8 and 0x10 record
 * which branch was taken.
 */
public class VipDialogBindingImpl extends VipDialogBinding implements ClickHandler.ClickCallback {

    /**
     * Id map for slots 3 to 24. Slots 0 to 2 (the root, the terms text and the toggle) are found
     * through their binding tags instead, which is why those three tags are cleared in the
     * constructor.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_bg, 3);
        sViewsWithIds.put(R.id.btn_close, 4);
        sViewsWithIds.put(R.id.line_top, 5);
        sViewsWithIds.put(R.id.iv_banner1, 6);
        sViewsWithIds.put(R.id.iv_banner_num20, 7);
        sViewsWithIds.put(R.id.line_banner1, 8);
        sViewsWithIds.put(R.id.iv_banner2, 9);
        sViewsWithIds.put(R.id.iv_banner_num10, 10);
        sViewsWithIds.put(R.id.line_banner2, 11);
        sViewsWithIds.put(R.id.iv_banner3, 12);
        sViewsWithIds.put(R.id.iv_banner_num50, 13);
        sViewsWithIds.put(R.id.tv_title, 14);
        sViewsWithIds.put(R.id.center, 15);
        sViewsWithIds.put(R.id.tv_desc1, 16);
        sViewsWithIds.put(R.id.tv_desc2, 17);
        sViewsWithIds.put(R.id.tv_desc3, 18);
        sViewsWithIds.put(R.id.cl_subscribe, 19);
        sViewsWithIds.put(R.id.btn_subscribe, 20);
        sViewsWithIds.put(R.id.tv_subscribe_btn_tag, 21);
        sViewsWithIds.put(R.id.tv_subscribe_desc, 22);
        sViewsWithIds.put(R.id.cl_subscription_terms, 23);
        sViewsWithIds.put(R.id.btn_restore, 24);
    }

    /**
     * Built once in the constructor and reused, so the listener attached in executeBindings stays
     * the same object across refreshes.
     */
    public final android.view.View.OnClickListener toggleListener;

    public long dirtyFlags = -1;
    public VipDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 25 slots, which is the highest id slot, 24, plus one.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 25, null, sViewsWithIds));
    }
    private VipDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One local field, index 0, watches the termsExpanded LiveData.
        super(bindingComponent, view, 1
                , (com.google.android.material.button.MaterialButton) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
                , (com.google.android.material.button.MaterialButton) bindings[20]
                , (android.view.View) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[11]
                , (android.view.View) bindings[5]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[18]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
                , (android.view.View) bindings[3]
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.tvTermsToggle.setTag(null);
        this.tvTerms.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Callback id 1 routes clicks to onClick.
        toggleListener = new ClickHandler(this, 1);
        // Sets bit 0x4, so the first pass attaches the listener and reads the current terms state.
        invalidateAll();
    }
    /**
     * callbackId and view are not checked, so every click routed here flips the same value.
     * Without a model it does nothing.
     */
    @Override
    public final void onClick(int callbackId, View view) {
        com.wt.led.ui.VipViewModel ViewModel = this.mViewModel;
        boolean ViewModelNotNull = (ViewModel != null);
        if (ViewModelNotNull) {
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> isVipExpired = ViewModel.termsExpanded;
            // Sets false only when the current value is TRUE. A null or false value becomes true,
            // so the first click on an unset value expands the terms.
            isVipExpired.setValue(!kotlin.jvm.internal.Intrinsics.areEqual(isVipExpired.getValue(), Boolean.TRUE));
        }
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.wt.led.ui.VipViewModel ViewModel = this.mViewModel;
        java.lang.Boolean viewModelIsVipExpired = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsVipExpired1 = null;
        int viewModelIsVipExpiredIcSubscribeTerms = 0;

        // Mask 0x7 covers a LiveData change, a new model and a full refresh, so each of them
        // rereads the value.
        if ((dirtyFlags & 0x7L) != 0) {


                if (ViewModel != null) {
                    // read ViewModel.termsExpanded
                    viewModelIsVipExpired1 = ViewModel.termsExpanded;
                }
                // Points local field 0 at the current model's LiveData, replacing any earlier one;
                // with no model, null is passed and nothing is watched. Changes from the LiveData
                // only arrive once a LifecycleOwner is set on the binding.
                updateLiveDataRegistration(0, viewModelIsVipExpired1);


                if (viewModelIsVipExpired1 != null) {
                    // read ViewModel.termsExpanded.getValue()
                    viewModelIsVipExpired = viewModelIsVipExpired1.getValue();
                }
                // read ViewModel.termsExpanded.getValue() unboxed
                boolean viewModelIsVipExpiredObj = ViewDataBinding.safeUnbox(viewModelIsVipExpired);
            if((dirtyFlags & 0x7L) != 0) {
                // safeUnbox turns null into false, so null takes the same branch as false.
                if(viewModelIsVipExpiredObj) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read ViewModel.termsExpanded.getValue() ? @drawable/ic_subscribe_terms_hide : @drawable/ic_subscribe_terms_show
                viewModelIsVipExpiredIcSubscribeTerms = ((viewModelIsVipExpiredObj) ? (R.drawable.ic_subscribe_terms_hide) : (R.drawable.ic_subscribe_terms_show));
        }
        // Example: a value of TRUE gives the hide drawable and passes TRUE to setVisible for the
        // terms. A value of null gives the show drawable, while setVisible receives the null
        // Boolean itself, not the unboxed false.
        if ((dirtyFlags & 0x7L) != 0) {
            adapter.ImageBindingAdapter.setDrawable(this.tvTermsToggle, viewModelIsVipExpiredIcSubscribeTerms);
            adapter.ImageBindingAdapter.setVisible(this.tvTerms, viewModelIsVipExpired);
        }
        // Only a full refresh attaches the listener; a LiveData change or a new model leaves it as
        // it is.
        if ((dirtyFlags & 0x4L) != 0) {
            this.tvTermsToggle.setOnClickListener(toggleListener);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with 0x4. Since 0x4 falls within both masks, the next pass
            // does all the work anyway.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int index, Object variable, int fieldId) {
        switch (index) {
        case 0 :
            return onChangeViewModelIsVipExpired((androidx.lifecycle.MutableLiveData) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsVipExpired(androidx.lifecycle.MutableLiveData ViewModelIsVipExpired, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks bit 0x1. Returning true tells the base class the binding
            // changed and must rebind.
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(com.wt.led.ui.VipViewModel ViewModel) {
        // Bit 0x2 makes the next pass re-register the LiveData of this model, so a model swap also
        // switches which termsExpanded is watched.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
}
