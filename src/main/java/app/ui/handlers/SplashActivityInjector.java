package app.ui.handlers;

import com.wt.led.ui.SplashActivity;

/**
 * Injects the dependencies of a {@link SplashActivity}; implemented by the component that AppComponent builds.
 */
public interface SplashActivityInjector {
    /**
     * Called at most once per activity, from SplashBaseActivity.inject().
     */
    void injectSplashActivity(SplashActivity splashActivity);
}
