package app.creation.effect;

/**
 * Component side that injects an EffectFragment.
 */
public interface FragmentInjector {
    void inject(EffectFragment effectFragment);
}
