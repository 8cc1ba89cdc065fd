package app.creation.effect;

import com.melvivex.base.view.color.ColorPickerRoundView;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.wt.led.ui.custom.ImageCropActivity;

import java.io.File;

import app.crop.SaveCroppedImageKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Holds one value for use as either a color change or a crop callback.
 */
public final class WrappedListener implements ColorPickerRoundView.OnColorChangedListener, CropImageView.OnCropImageCompleteListener {
    public final Object value;

    public WrappedListener(Object obj) {
        this.value = obj;
    }

    /** The colour sheet's wheel: the strip of shades starts from the new colour, and the shade under the marker is shown. */
    @Override
    public void onColorChanged(int color) {
        ScrollableFragment fragment = (ScrollableFragment) value;
        fragment.setSelectedColor(color);
        fragment.getBinding().colorLinearView.setStartColor(color);
        fragment.onScrolled(fragment.getBinding().colorScaleBgScroll.getScrollY());
    }

    /** The crop screen: the saved crop is written again from the shown image and handed back. */
    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        if (result.getError() != null) return;
        ImageCropActivity activity = (ImageCropActivity) value;
        File target = new File(result.getUri().getPath());
        BuildersKt.launch(activity.getScope(), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> SaveCroppedImageKt.saveCroppedImage(result, view.getCropRect(), activity, target, continuation));
    }
}
