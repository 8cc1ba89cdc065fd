package app.crop;

import com.wt.led.ui.custom.ImageCropActivity;

/**
 * Injects the dependencies of an {@link ImageCropActivity}.
 */
public interface ImageCropCallback {
    /**
     * Called at most once per activity, from its context-available listener.
     */
    void injectImageCropActivity(ImageCropActivity imageCropActivity);
}
