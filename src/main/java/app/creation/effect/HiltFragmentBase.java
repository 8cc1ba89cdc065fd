/*
 * Gives CreationFragment a Hilt fragment component and a context wrapped for this fragment. Either
 * onAttach overload wraps the host context first and then injects through the component, cast to
 * CreationFragmentInjector. The injected flag limits injection to one run. getContext and
 * onGetLayoutInflater return contexts tied to this fragment, so inflated views can reach the
 * component. generatedComponent builds its manager on first use with double-checked locking.
 */
package app.creation.effect;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.wt.led.ui.creation.CreationFragment;

import app.ui.EventLogger;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base of {@link CreationFragment}: builds its component lazily and injects it once on attach.
 */
public abstract class HiltFragmentBase extends EventLogger implements GeneratedComponentManager<Object> {

    /**
     * Volatile so that the unlocked null check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();

    /**
     * Built from the first host context and kept afterwards; later calls reuse it.
     */
    public ContextWrapper componentContext;

    /**
     * Set before injecting, so a repeated attach does not inject twice.
     */
    public boolean injected = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        createContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Rejects attaching to a different activity, because the cached wrapper would still point
        // at the first one.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context!"
                        + " Hilt Fragments should not be retained.");
        createContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is wrapped as well, so views inflated here get a context tied to this
        // fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    // Hands out the wrapped context once a host context exists.
    @Override
    public Context getContext() {
        // Returns null only when there is neither a host context nor a cached wrapper; after that,
        // the cached wrapper is returned even if the host context is gone.
        if (super.getContext() == null && componentContext == null) {
            return null;
        }
        createContextWrapper();
        return componentContext;
    }

    public final void createContextWrapper() {
        if (componentContext == null) {
            // Calls super.getContext() so it does not recurse into the overridden getContext.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void injectIfNeeded() {
        if (!injected) {
            // The cast below throws if any class other than CreationFragment extends this base.
            injected = true;
            ((CreationFragmentInjector) generatedComponent()).injectCreationFragment((CreationFragment) this);
        }
    }
}
