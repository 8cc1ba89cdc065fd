package app.ui.handlers;

import com.wt.led.ui.MainActivity;

/**
 * Injects the dependencies of a {@link MainActivity}; implemented by the component that AppComponent builds.
 */
public interface MainActivityInjector {
    /**
     * Called at most once per activity, from MainBaseActivity.inject().
     */
    void injectMainActivity(MainActivity mainActivity);
}
