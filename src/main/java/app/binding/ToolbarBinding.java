/*
 * Binds the toolbar from five values: image and icon resource ids, title text, a text size
 * resource and a ResourceProvider model. Each setter stores its value, sets one dirty bit and
 * requests a rebind. executeBindings then tests the bits with masks, so only views whose inputs
 * changed are touched. The model also supplies a topPadding LiveData, observed in local slot 0,
 * whose changes reach onFieldChange and re-run only the padding step.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.wt.led.R;
import app.ui.ResourceProvider;

public class ToolbarBinding extends ToolbarBaseBinding {

    /**
     * Only the divider, slot 4, is found by id; slots 0 to 3 come from binding tags.
     */
    public static final SparseIntArray viewIds;

    /**
     * Bit 1 marks a topPadding change, 2 textSizeRes, 4 imageResId, 8 text, 16 iconResId, 32 model
     * and 64 a full invalidation; bits 128 and 256 record which text size branch ran.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar_bg, 4);
    }

    public ToolbarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    // Receives the views found in the layout, indexed as in viewIds.
    private ToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        super(bindingComponent, root, 1, (AppCompatImageView) objArr[1], (MaterialButton) objArr[3], (ConstraintLayout) objArr[0], (View) objArr[4], (AppCompatTextView) objArr[2]);
        this.dirtyFlags = -1L;
        this.imageView.setTag(null);
        this.button.setTag(null);
        this.layout.setTag(null);
        this.title.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int textSizeRes = this.textSizeRes;
        int imageResId = this.imageResId;
        String text = this.text;
        int iconResId = this.iconResId;
        ResourceProvider model = this.model;
        // 0x62 is 2 | 32 | 64: the size must be recomputed when the size resource changes, when
        // the model that resolves it changes, or when everything is invalidated.
        long textSizeFlags = flags & 0x62L;
        boolean useDefaultSize;
        if (textSizeFlags != 0L) {
            useDefaultSize = textSizeRes == 0;
            if (textSizeFlags != 0L) {
                flags |= useDefaultSize ? 256L : 128L;
            }
        } else {
            useDefaultSize = false;
        }
        long imageFlags = 0x44L & flags;
        long textFlags = 0x48L & flags;
        long iconFlags = flags & 0x50L;
        int topPadding;
        // Both masks reduce to 0x61, that is 1 | 32 | 64: a padding change, a new model or a full
        // invalidation.
        if ((flags & 0x63L) != 0L && (flags & 0x61L) != 0L) {
            Integer integer = null;
            LiveData liveData;
            if (model != null) {
                liveData = model.topPadding;
            } else {
                liveData = null;
            }
            // Moves the slot 0 observer to the current model's topPadding, or drops it when there
            // is no model; a null value becomes 0.
            updateLiveDataRegistration(0, liveData);
            topPadding = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : integer);
        } else {
            topPadding = 0;
        }
        long sizeFlags = 0x62L & flags;
        float dimension;
        // For example, setTextSizeRes(0) sets bit 2; 2 & 0x62 is nonzero, so useDefaultSize is
        // true, flags gains 256 and the resource becomes text_size_17.
        if (sizeFlags != 0L) {
            // Without a size resource the title falls back to the default size.
            if (useDefaultSize) {
                textSizeRes = R.dimen.text_size_17;
            }
            if (model != null) {
                // getDimension resolves the resource to pixels with the model's Context; without a
                // model the dimension stays 0.
                dimension = model.context.getResources().getDimension(textSizeRes);
            } else {
                dimension = 0.0F;
            }
        } else {
            dimension = 0.0F;
        }
        if (imageFlags != 0L) {
            AppCompatImageView imageView = this.imageView;
            // A 0 id means no image: the view is made invisible instead of loading a resource.
            if (imageResId == 0) {
                imageView.setVisibility(View.INVISIBLE);
            } else {
                imageView.setImageResource(imageResId);
            }
        }
        if (iconFlags != 0L) {
            MaterialButton button = this.button;
            // The icon button follows the same rule: 0 makes it invisible.
            if (iconResId == 0) {
                button.setVisibility(View.INVISIBLE);
            } else {
                button.setIconResource(iconResId);
            }
        }
        if ((flags & 0x61L) != 0L) {
            ViewGroup layout = this.layout;
            // Sets all four paddings, so left, right and bottom become 0 and top follows the
            // LiveData.
            layout.setPadding(0, topPadding, 0, 0);
        }
        if (textFlags != 0L) {
            TextViewBindingAdapter.setText(this.title, text);
        }
        if (sizeFlags != 0L) {
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches the pixel value from
            // getDimension.
            this.title.setTextSize(0, dimension);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // 64 is in every mask, so the next pass rebinds every view.
            this.dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) obj;
        // A topPadding change sets bit 1, which only the 0x61 padding mask includes, so only the
        // padding is re-read and reapplied.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override // app.binding.ToolbarBaseBinding
    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override // app.binding.ToolbarBaseBinding
    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override // app.binding.ToolbarBaseBinding
    public void setModel(ResourceProvider resourceProvider) {
        this.model = resourceProvider;
        synchronized (this) {
            // Bit 32 appears in both the padding and size masks, so a new model re-registers
            // topPadding and recomputes the title size with its Context.
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override // app.binding.ToolbarBaseBinding
    public void setText(String title) {
        this.text = title;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override // app.binding.ToolbarBaseBinding
    public void setTextSizeRes(int textSizeRes) {
        this.textSizeRes = textSizeRes;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }
}
