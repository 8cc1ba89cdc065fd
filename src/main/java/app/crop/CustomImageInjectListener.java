/*
 * Forwards the context-available callback to CustomImageBaseActivity.inject; the once-only guard
 * lives in inject, so repeated callbacks inject nothing further.
 */
package app.crop;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class CustomImageInjectListener
        implements OnContextAvailableListener {
    public final CustomImageBaseActivity activity;

    public CustomImageInjectListener(CustomImageBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.inject();
    }
}
