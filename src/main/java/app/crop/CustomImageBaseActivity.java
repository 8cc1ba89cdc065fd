/*
 * Base for the custom-image picker activity: the constructor registers a listener whose callback
 * calls inject, and the injected flag limits the component injection to the first call.
 */
package app.crop;

import com.wt.led.ui.custom.CustomImageActivity;

import app.media.ui.MediaPickerActivity;

public abstract class CustomImageBaseActivity
        extends MediaPickerActivity {
    public boolean injected = false;

    public CustomImageBaseActivity() {
        addOnContextAvailableListener(new CustomImageInjectListener(this));
    }

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            ((CustomImageCallback) generatedComponent()).injectCustomImageActivity(
                    (CustomImageActivity) this);
        }
    }
}
