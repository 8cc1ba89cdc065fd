package app.media.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/*
 * Triggers injection of the owning activity once a context is available.
 */
public class InjectionListener implements OnContextAvailableListener {

    public final InjectableActivity activity;

    /**
     * Holds the activity so its inject() can run when the context becomes available.
     */
    public InjectionListener(InjectableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // inject() guards itself, so repeated callbacks inject only once.
        activity.inject();
    }
}
