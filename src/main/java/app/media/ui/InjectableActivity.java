/*
 * Base activity that injects MediaPickerActivity through a lazily built activity component. The
 * constructor registers an InjectionListener, whose context-available callback runs inject().
 * inject() then reaches the ActivityInjector through generatedComponent().
 */
package app.media.ui;

import androidx.lifecycle.ViewModelProvider;

import app.ui.ComponentActivity2;

public abstract class InjectableActivity extends ComponentActivity2 implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final Object lock = new Object();

    public boolean injected = false;

    public InjectableActivity() {
        super();
        addOnContextAvailableListener(new InjectionListener(this));
    }

    public void inject() {
        // The flag makes injection run once even if the callback fires again. The cast requires
        // the concrete activity to be a MediaPickerActivity.
        if (!injected) {
            injected = true;
            ((ActivityInjector) generatedComponent()).injectMediaPickerActivity((MediaPickerActivity) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field builds one component manager even when
        // first calls come in at the same time.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view models for this activity are created from the
        // injection graph.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
