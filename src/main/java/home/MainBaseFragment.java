package home;

import com.wt.led.ui.main.MainFragment;
import app.main.listeners.MainFragmentInjector;
import base.BaseFragment;

/**
 * Hilt base of {@link MainFragment}: the fragment component and attach of {@link BaseFragment}, with
 * MainFragment's own injection.
 */
public abstract class MainBaseFragment extends BaseFragment {
    @Override
    public void inject() {
        // Guarded so repeated calls inject only once. The cast needs the component to implement
        // MainFragmentInjector.
        if (!injected) {
            injected = true;
            ((MainFragmentInjector) generatedComponent()).injectMainFragment((MainFragment) this);
        }
    }
}
