package app.crop;

import com.wt.led.ui.custom.CustomImageActivity;

/**
 * Injects the dependencies of a {@link CustomImageActivity}.
 */
public interface CustomImageCallback {
    /**
     * Called at most once per activity, to inject its dependencies.
     */
    void injectCustomImageActivity(CustomImageActivity customImageActivity);
}
