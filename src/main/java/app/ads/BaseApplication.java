/*
 * Base Application that owns the app's root component and injects itself at startup. The component
 * manager gets an AppComponent from the supplier, built with this application's context module and
 * a new DatabaseModule; generatedComponent returns the manager's component, and onCreate injects
 * App through it.
 */
package app.ads;

import android.app.Application;

import com.wt.led.App;

import database.DatabaseModule;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new AppComponent(new ApplicationContextModule(BaseApplication.this), new DatabaseModule());
        }
    });

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        ((AppInjector) generatedComponent()).inject((App) this);
        // Injection comes first, so App's configStore is already set when super.onCreate runs.
        super.onCreate();
    }
}
