package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Base of the activity_image_crop binding (CropImageBinding): the crop view, its tabs and buttons.
 */
public abstract class ImageCropBinding extends ViewDataBinding {
    public final MaterialButton closeButton;
    public final MaterialButton confirmButton;
    public final MaterialButton mirrorButton;
    public final MaterialButton rotateButton;
    public final CropImageView cropImageView;
    /**
     * TabItem only describes a tab in XML; read or change the shown tabs through tabLayout.
     */
    public final TabItem tab1;
    public final TabItem tab2;
    public final TabLayout tabLayout;
    public final LinearLayoutCompat toolbar;
    public final AppCompatTextView hintText;
    public final View viewDivider;

    /**
     * The order must match the subclass's call; the four MaterialButton arguments can be swapped
     * without a compile error.
     */
    public ImageCropBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton closeButton, MaterialButton confirmButton, MaterialButton mirrorButton, MaterialButton rotateButton, CropImageView cropImageView, TabItem tab1, TabItem tab2, TabLayout tabLayout, LinearLayoutCompat toolbar, AppCompatTextView hintText, View viewDivider) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.mirrorButton = mirrorButton;
        this.rotateButton = rotateButton;
        this.cropImageView = cropImageView;
        this.tab1 = tab1;
        this.tab2 = tab2;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.hintText = hintText;
        this.viewDivider = viewDivider;
    }
}
