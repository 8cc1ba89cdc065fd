/*
 * Binds the text of the media list screen's tvTake button to the view model's albumTitle LiveData.
 * setViewModel and a change in the LiveData each set a dirty bit and request a rebind.
 * executeBindings then copies and clears the bits under the lock, re-reads the title, re-registers
 * the LiveData observer and writes the text.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.melvivex.base.view.DragSelectRecyclerview;
import com.rallevex.media.MediaViewModel;
import com.wt.led.R;

import adapters.TextBindingAdapter;

public class MediaListBinding extends MediaFragmentBinding  {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Slots 0 and 1 are not in this table, yet the constructor reads both, so mapBindings must
        // fill them from the layout's own binding tags.
        viewIds.put(R.id.tv_take, 2);
        viewIds.put(R.id.recycler, 3);
        viewIds.put(R.id.progressBar, 4);
    }

    public long dirtyFlags = -1L;

    public MediaListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private MediaListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observed slot that
        // updateLiveDataRegistration uses for albumTitle.
        super(bindingComponent, root, 1, (ProgressBar) bindings[4], (DragSelectRecyclerview) bindings[3], (MaterialButton) bindings[1], (MaterialButton) bindings[2]);
        final ConstraintLayout view = (ConstraintLayout) bindings[0];
        view.setTag(null);
        tvTake.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Setting bit 0x4 alone is enough, because executeBindings reacts to any of the
                // three low bits.
                dirtyFlags = 0x4L;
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
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelAlbumTitle((LiveData<String>) object, fieldId);
        }
        }
        return false;
    }
    private boolean onChangeViewModelAlbumTitle(LiveData<String> ViewModelAlbumTitle, int fieldId) {
        // Only field id 0 marks the title dirty; any other id returns false and leaves the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelAlbumTitleGet = null;
        MediaViewModel viewModel = this.viewModel;
        LiveData<String> viewModelAlbumTitle = null;

        // Example: a new binding holds 0x4 from invalidateAll, setViewModel ORs in 0x2 to make
        // 0x6, and 0x6 & 0x7 is nonzero, so the title is read again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.albumTitle
                    viewModelAlbumTitle = viewModel.albumTitle;
                }
                // Runs even when viewModel is null, so the previous LiveData stops being observed
                // instead of staying registered, and the text is then set to null.
                updateLiveDataRegistration(0, viewModelAlbumTitle);


                if (viewModelAlbumTitle != null) {
                    // read viewModel.albumTitle.getValue()
                    viewModelAlbumTitleGet = viewModelAlbumTitle.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextBindingAdapter.setText(this.tvTake, viewModelAlbumTitleGet);
        }
    }
    @Override
    public void setViewModel(@Nullable MediaViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Tells property listeners that id 9 changed before the rebind is requested.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.albumTitle
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
