/*
 * Binds the subscription layout, which includes a toolbar layout with its own binding.
 * executeBindings hands MainViewModel to the toolbar and reads VipViewModel's termsExpanded
 * LiveData to pick the terms toggle icon and the terms text visibility. It then runs the toolbar
 * binding's pending work. onClick, the ClickCallback method behind clickListener, flips
 * termsExpanded; the observer registered on that LiveData then reaches onFieldChange, which marks
 * the terms bit. setLifecycleOwner and invalidateAll are forwarded to the toolbar binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.wt.led.R;
import com.wt.led.ui.MainViewModel;
import com.wt.led.ui.VipViewModel;
import adapter.ImageBindingAdapter;
import app.callback.ClickHandler;
import kotlin.jvm.internal.Intrinsics;

public class SubscribeBinding extends binding.FragmentMemberBinding implements ClickHandler.ClickCallback {

    /**
     * Reserves 23 slots; only the root, slot 0, contains an include.
     */
    public static final ViewDataBinding.IncludedLayouts includes;

    /**
     * Covers slots 4 to 22; slots 0 to 2 come from binding tags and slot 3 from the include.
     */
    public static final SparseIntArray viewIds;

    /**
     * Bit 1 marks a toolbar binding change, 2 a termsExpanded change, 4 a new MainViewModel, 8 a
     * new VipViewModel and 16 a full invalidation; bits 32 and 64 record which branch of the
     * expanded test ran.
     */
    public long dirtyFlags;

    /**
     * Built once in the constructor and attached to tvTermsToggle only on a full-invalidation
     * pass.
     */
    public final View.OnClickListener clickListener;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(23);
        includes = includedLayouts;
        // The included toolbar layout lands in slot 3 and becomes titleBar.
        includedLayouts.setIncludes(0, new String[]{"include_toolbar"}, new int[]{3}, new int[]{R.layout.include_toolbar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_banner, 4);
        sparseIntArray.put(R.id.layout_subscribe1, 5);
        sparseIntArray.put(R.id.layout_subscribe, 6);
        sparseIntArray.put(R.id.btn_year, 7);
        sparseIntArray.put(R.id.v_year_selected, 8);
        sparseIntArray.put(R.id.tv_year_title, 9);
        sparseIntArray.put(R.id.v_year_price, 10);
        sparseIntArray.put(R.id.tv_day_price, 11);
        sparseIntArray.put(R.id.tv_day, 12);
        sparseIntArray.put(R.id.tv_subscribe_btn_tag, 13);
        sparseIntArray.put(R.id.btn_month, 14);
        sparseIntArray.put(R.id.v_month_selected, 15);
        sparseIntArray.put(R.id.tv_month_title, 16);
        sparseIntArray.put(R.id.v_month_price, 17);
        sparseIntArray.put(R.id.tv_day_price_of_month, 18);
        sparseIntArray.put(R.id.tv_day_of_month, 19);
        sparseIntArray.put(R.id.v_btn_subscribe_bg, 20);
        sparseIntArray.put(R.id.btn_subscribe, 21);
        sparseIntArray.put(R.id.btn_restore, 22);
    }

    public SubscribeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, includes, viewIds));
    }

    // Receives the views found in the layout, indexed as in viewIds and includes.
    private SubscribeBinding(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        // Local field count 2: slot 0 for the toolbar binding and slot 1 for termsExpanded,
        // matching the ids handled in onFieldChange.
        super(bindingComponent, root, 2, (MaterialButton) objArr[14], (AppCompatTextView) objArr[22], (MaterialButton) objArr[21], (MaterialButton) objArr[7], (ConstraintLayout) objArr[0], (AppCompatImageView) objArr[4], (ConstraintLayout) objArr[6], (LinearLayoutCompat) objArr[5], (ToolbarBaseBinding) objArr[3], (AppCompatTextView) objArr[12], (AppCompatTextView) objArr[19], (AppCompatTextView) objArr[11], (AppCompatTextView) objArr[18], (AppCompatTextView) objArr[16], (AppCompatTextView) objArr[13], (AppCompatTextView) objArr[2], (AppCompatTextView) objArr[1], (AppCompatTextView) objArr[9], (View) objArr[20], (AppCompatTextView) objArr[17], (View) objArr[15], (AppCompatTextView) objArr[10], (View) objArr[8]);
        this.dirtyFlags = -1L;
        this.content.setTag(null);
        // Links the toolbar binding to this one, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.titleBar);
        this.tvTermsToggle.setTag(null);
        this.tvTerms.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    // Flips the flag that drives the terms icon and text.
    @Override // app.callback.ClickHandler.ClickCallback
    public final void onClick(int sourceId, View callbackArg_0) {
        VipViewModel vm = this.vipViewModel;
        if (vm != null) {
            // A null value counts as collapsed, so the first click sets true; with no VipViewModel
            // the click does nothing.
            vm.termsExpanded.setValue(!Intrinsics.areEqual(vm.termsExpanded.getValue(), true));
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MainViewModel viewModel = this.viewModel;
        VipViewModel vipViewModel = this.vipViewModel;
        int termsIcon = 0;
        // 0x1a is 2 | 8 | 16: termsExpanded changed, a new VipViewModel arrived, or everything was
        // invalidated.
        long vipFlags = flags & 0x1aL;
        Boolean isVip = null;
        if (vipFlags != 0L) {
            LiveData liveData;
            if (vipViewModel != null) {
                liveData = vipViewModel.termsExpanded;
            } else {
                liveData = null;
            }
            // Moves the slot 1 observer to the current VipViewModel's LiveData, or drops it when
            // there is none.
            updateLiveDataRegistration(1, liveData);
            if (liveData != null) {
                isVip = (Boolean) liveData.getValue();
            }
            // isVip holds termsExpanded's value, and null unboxes to false. For example, true adds
            // 64 to flags and picks the hide icon, while false or null adds 32 and picks the show
            // icon.
            boolean isVipValue = ViewDataBinding.safeUnbox(isVip);
            if (vipFlags != 0L) {
                flags |= isVipValue ? 64L : 32L;
            }
            termsIcon = isVipValue ? R.drawable.ic_subscribe_terms_hide : R.drawable.ic_subscribe_terms_show;
        }
        // The close icon and the click listener are set only on full invalidation, since neither
        // depends on a model.
        if ((0x10L & flags) != 0L) {
            this.titleBar.setImageResId(R.drawable.ic_close);
            this.tvTermsToggle.setOnClickListener(this.clickListener);
        }
        // 0x14 is 4 | 16; MainViewModel goes to setModel, which takes a ResourceProvider.
        if ((0x14L & flags) != 0L) {
            this.titleBar.setModel(viewModel);
        }
        if ((flags & 0x1aL) != 0L) {
            ImageBindingAdapter.setImageRes(this.tvTermsToggle, termsIcon);
            // setVisible receives the boxed value, which is null when there is no VipViewModel or
            // no value yet.
            ImageBindingAdapter.setVisible(this.tvTerms, isVip);
        }
        // Runs the included toolbar's pending bindings in the same pass, after the setters above
        // have marked it dirty.
        executeBindingsOn(this.titleBar);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        // Invalidates the toolbar too, so a full rebind also covers the included layout.
        this.titleBar.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        boolean changed = false;
        // Slot 1 is the termsExpanded LiveData; slot 0, below, is the toolbar binding.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) obj;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                    changed = true;
                }
            }
            return changed;
        }
        ToolbarBaseBinding toolbar = (ToolbarBaseBinding) obj;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Lets LiveData observed by the toolbar binding follow the same lifecycle owner.
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override // binding.FragmentMemberBinding
    public void setViewModel(MainViewModel mainViewModel) {
        this.viewModel = mainViewModel;
        synchronized (this) {
            // Bit 4 is in the 0x14 mask, so the next pass hands the new model to the toolbar.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override // binding.FragmentMemberBinding
    public void setVipViewModel(VipViewModel vipViewModel) {
        this.vipViewModel = vipViewModel;
        synchronized (this) {
            // Bit 8 is in the 0x1a mask, so the next pass re-registers on the new model's
            // termsExpanded and recomputes the icon and visibility.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }
}
