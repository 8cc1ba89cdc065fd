/*
 * Contract that the fragment component is cast to so it can inject an EffectFragment.
 */
package app.creation.effect;

public interface FragmentInjector {
    void injectEffectFragment(EffectFragment effectFragment);
}
