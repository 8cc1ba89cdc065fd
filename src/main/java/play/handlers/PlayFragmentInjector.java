/*
 * Target that the fragment component is cast to for injecting PlayFragment.
 */
package play.handlers;

import com.wt.led.ui.play.PlayFragment;

public interface PlayFragmentInjector {
    void injectPlayFragment(PlayFragment fragment);
}
