package play.handlers;

import com.wt.led.ui.settings.SettingsFragment;

/**
 * Injects the dependencies of a {@link SettingsFragment}; implemented by the component that AppComponent builds.
 */
public interface PlayScreenInjector {
    /**
     * The component's implementation sets the fragment's injected fields.
     */
    void injectSettingsFragment(SettingsFragment settingsFragment);
}
