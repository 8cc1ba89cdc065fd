package app.ui.handlers;

import com.wt.led.ui.SplashActivity;

/**
 * Hilt base of {@link SplashActivity}: the activity component and view-model factory of
 * {@link MainBaseActivity}, with SplashActivity's own injection.
 */
public abstract class SplashBaseActivity extends MainBaseActivity {
    /**
     * Replaces the parent's injection entirely; the shared flag still limits it to one call.
     */
    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            ((SplashActivityInjector) generatedComponent()).injectSplashActivity((SplashActivity) this);
        }
    }
}
