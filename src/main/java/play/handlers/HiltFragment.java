/*
 * Attaches a Dagger Hilt fragment component to PlayFragment. Either onAttach overload wraps the
 * host context with FragmentComponentManager, then injects the fragment once per instance through
 * the lazily built component, cast to PlayFragmentInjector. getContext and the layout inflater
 * both hand out wrapped contexts, so lookups through them reach the component. The instance must
 * be a PlayFragment, since inject casts this to it.
 */
package play.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.wt.led.ui.play.PlayFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.ui.EventLogger;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragment extends EventLogger implements GeneratedComponentManager {
    /**
     * Volatile so that the unlocked null test in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set before injecting, so a second onAttach call does not inject again.
     */
    public boolean injected = false;

    public ContextWrapper contextWrapper;

    public final void initContextWrapper() {
        // Built once and then reused, so onAttach(Activity) can compare later attaches against the
        // first context.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    /**
     * The flag is set before the injection call, so a failing injection is not retried.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((PlayFragmentInjector) generatedComponent())
                    .injectPlayFragment((PlayFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // the base onAttach(Activity) marks the callback as handled
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // On the first attach the wrapper is null. On any later attach, the wrapper's activity
        // must be the same instance, or checkState throws.
        Preconditions.checkState(
                wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's context too, so inflated views resolve against the component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked test skips synchronisation once the manager exists. The locked retest stops
        // two threads from creating separate managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null only while detached and not yet wrapped. Once a wrapper exists, it is
        // returned even after the base context is gone.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

}
