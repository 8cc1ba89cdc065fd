package app.creation.effect;

import com.melvivex.base.view.color.ColorPickerRoundView;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Holds one value for use as either a color change or a crop callback.
 */
public final class WrappedListener implements ColorPickerRoundView.OnColorChangedListener, CropImageView.e_2 {
    public final Object value;

    public WrappedListener(Object obj) {
        this.value = obj;
    }
}
