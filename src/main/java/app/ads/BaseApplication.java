package app.ads;

import android.app.Application;

import com.wt.led.App;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import generated.GeneratedComponentManager;

/**
 * The component manager is created with the application object, and generatedComponent hands back
 * its component.
 */
public abstract class BaseApplication extends Application implements GeneratedComponentManager {
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    });

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        ((AppInjector) generatedComponent()).inject((App) this);
        super.onCreate();
    }
}
