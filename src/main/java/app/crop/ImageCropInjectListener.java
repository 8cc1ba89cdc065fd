/*
 * Runs dependency injection for an ImageCropActivity when its context becomes available, through
 * the component exposed by ImageCropBaseActivity.
 */
package app.crop;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.wt.led.ui.custom.ImageCropActivity;

public class ImageCropInjectListener
        implements OnContextAvailableListener {
    public final ImageCropBaseActivity activity;

    public ImageCropInjectListener(ImageCropBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        ImageCropBaseActivity activity = this.activity;
        // The flag on the activity is set before injecting, so any later callback returns without
        // injecting again.
        if (!activity.injected) {
            activity.injected = true;
            ((ImageCropCallback) activity.generatedComponent()).injectImageCropActivity(
                    (ImageCropActivity) activity);
        }
    }
}
