package app.binding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.melvivex.base.view.DragSelectRecyclerview;
import com.rallevex.media.MediaViewModel;
import com.wt.led.R;

/**
 * Base of the fragment_sys_media binding (MediaListBinding): the media grid, the confirm button,
 * the album title button and the camera button (an id'd view with no binding slot of its own).
 */
public abstract class MediaFragmentBinding extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final DragSelectRecyclerview recycler;
    public final MaterialButton confirmButton;
    public final MaterialButton tvTake;
    public final MaterialButton cameraButton;
    protected MediaViewModel viewModel;

    /**
     * The order must match the subclass's call; confirmButton and tvTake share a type and swap
     * without a compile error.
     */
    public MediaFragmentBinding(Object bindingComponent, View root, int localFieldCount, ProgressBar progressBar, DragSelectRecyclerview recycler, MaterialButton confirmButton, MaterialButton tvTake) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.recycler = recycler;
        this.confirmButton = confirmButton;
        this.tvTake = tvTake;
        // findViewById searches the root and its descendants and gives null when the layout has no
        // btn_camera.
        this.cameraButton = root.findViewById(R.id.btn_camera);
    }

    /** The grid under the name the selection observer reads. */
    public DragSelectRecyclerview getMediaRecycler() {
        return recycler;
    }

    public MediaViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(MediaViewModel viewModel);
}
