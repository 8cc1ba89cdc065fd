/*
 * Binds an AlbumItem to a poster cell: Glide loads the cover URI into the image, the name becomes
 * the title, and the count, turned into text, becomes the subtitle. setViewModel stores the item
 * and sets bit 0x1, invalidateAll sets 0x2, and executeBindings redoes all three views whenever
 * either bit is set.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.wt.led.R;

import adapters.TextBindingAdapter;
import app.media.model.AlbumItem;
import kotlin.jvm.internal.Intrinsics;

public class PosterBinding extends BasePosterBinding  {

    public long dirtyFlags = -1L;

    public PosterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No id table is passed, so all four slots (the root plus the three views) are filled from
        // the layout's binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private PosterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ShapeableImageView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3]);
        final ConstraintLayout view = (ConstraintLayout) bindings[0];
        this.ivCover.setTag(null);
        view.setTag(null);
        this.tvTitle.setTag(null);
        this.tvSubtitle.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults stay when viewModel is null: count 0 gives the subtitle text "0", while
        // title and cover stay null.
        int viewModelCount = 0;
        String viewModelCover = null;
        String viewModelCountJavaLangInteger = null;
        AlbumItem viewModel = this.mViewModel;
        String viewModelTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.name
                    viewModelTitle = viewModel.name;
                    // read viewModel.cover
                    viewModelCover = viewModel.cover;
                    // read viewModel.count
                    viewModelCount = viewModel.count;
                }


                // read java.lang.Integer.toString(viewModel.count)
                viewModelCountJavaLangInteger = java.lang.Integer.toString(viewModelCount);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ShapeableImageView imageView = this.ivCover;
            Intrinsics.checkNotNullParameter(imageView, "view");
            // The cover must be non-null here; a null cover, including the one a null view model
            // leaves, throws before Glide is called.
            Intrinsics.checkNotNullParameter(viewModelCover, "uri");
            // Glide.with(imageView) ties the load to the image view's lifecycle and puts the cover
            // URI straight into it.
            Glide.with(imageView).load(viewModelCover).into(imageView);
            TextBindingAdapter.setText(this.tvTitle, viewModelTitle);
            TextBindingAdapter.setText(this.tvSubtitle, viewModelCountJavaLangInteger);
        }
    }
    @Override
    public void setViewModel(@Nullable AlbumItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Tells property listeners that id 1 changed before the rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
