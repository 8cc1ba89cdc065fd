package app.main.listeners;

import com.wt.led.ui.main.MainFragment;

/**
 * Injects the dependencies of a {@link MainFragment}; implemented by the component that AppComponent builds.
 */
public interface MainFragmentInjector {
    /**
     * Fills the fragment's injected fields from the component.
     */
    void injectMainFragment(MainFragment mainFragment);
}
