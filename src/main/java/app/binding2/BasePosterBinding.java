/*
 * Declares the views of an album poster cell (cover image, title and subtitle) and the AlbumItem
 * they show; subclasses store the item in mViewModel through setViewModel, and getViewModel reads
 * it back.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.media.model.AlbumItem;

public abstract class BasePosterBinding extends ViewDataBinding {

    @NonNull
    public final ShapeableImageView ivCover;
    @NonNull
    public final AppCompatTextView tvSubtitle;
    @NonNull
    public final AppCompatTextView tvTitle;
    protected AlbumItem mViewModel;

    public BasePosterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShapeableImageView ivCover
        , AppCompatTextView tvTitle
        , AppCompatTextView tvSubtitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
    }

    public AlbumItem getViewModel() {
        return mViewModel;
    }

    /**
     * Implementations must store the item in mViewModel, because getViewModel reads only that
     * field.
     */
    public abstract void setViewModel(AlbumItem viewModel);
}
