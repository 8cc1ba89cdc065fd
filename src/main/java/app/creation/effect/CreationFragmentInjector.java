/*
 * Contract that the fragment component is cast to so it can inject a CreationFragment.
 */
package app.creation.effect;

import com.wt.led.ui.creation.CreationFragment;

public interface CreationFragmentInjector {
    void injectCreationFragment(CreationFragment creationFragment);
}
