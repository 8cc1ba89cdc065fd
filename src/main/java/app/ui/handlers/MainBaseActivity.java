package app.ui.handlers;

import androidx.lifecycle.ViewModelProvider;

import com.wt.led.ui.MainActivity;

import app.ui.ComponentActivity2;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of {@link MainActivity} (and, through its own inject(), of SplashActivity): injects it once its context is available and lets the component
 * supply its view models (the shape of app/crop/ImageCropBaseActivity).
 */
public abstract class MainBaseActivity extends ComponentActivity2 implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so the double-checked build in generatedComponent publishes a fully made manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public MainBaseActivity() {
        // Injection runs when the context becomes available, before the activity's onCreate body
        // uses injected fields.
        addOnContextAvailableListener(context -> inject());
    }

    public void inject() {
        // The flag keeps injection to one call; an override of inject(), as in SplashBaseActivity,
        // must check it too.
        if (!injected) {
            injected = true;
            ((MainActivityInjector) generatedComponent()).injectMainActivity((MainActivity) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Volatile read plus the lock: concurrent first calls build only one manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, so injected view models get their dependencies.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
