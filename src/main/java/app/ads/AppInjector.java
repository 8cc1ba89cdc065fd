/*
 * Declares the one call that injects the App instance; AppComponent implements it.
 */
package app.ads;

import com.wt.led.App;

public interface AppInjector {
    void inject(App app);
}
