package app.media.ui;

import androidx.lifecycle.h1_2;

import app.ui.ComponentActivity2;

public abstract class InjectableActivity extends ComponentActivity2 implements kc.b_2 {

    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;

    public final Object lock = new Object();

    public boolean injected = false;

    public InjectableActivity() {
        super();
        // Registered in the constructor so injection happens before the activity uses its
        // dependencies.
        n(new InjectionListener(this));
    }

    public void inject() {
        // The flag is set before injecting, so a reentrant call cannot inject twice.
        if (!injected) {
            injected = true;
            ((ActivityInjector) d()).injectMediaPickerActivity((MediaPickerActivity) this);
        }
    }

    @Override
    public final Object d() {
        // Double-checked locking; the volatile field makes the manager visible once it is
        // published, and the lock ensures only one is built.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return componentManager.d();
    }

    @Override
    public h1_2.b_2 p() {
        // Wraps the default factory so view models are created through the component.
        return ic.a_2.a(this, super.p());
    }
}
