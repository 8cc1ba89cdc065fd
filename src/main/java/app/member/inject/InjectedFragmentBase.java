/*
 * Sets up the member fragment with a component manager, a wrapped context and one-time injection,
 * and adapts its layout and event hooks to the methods its EventLogger base calls. Attaching
 * builds the context wrapper and injects through a component that is created lazily. After that,
 * getContext and onGetLayoutInflater expose the wrapped context.
 */
package app.member.inject;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wt.led.ui.member.MemberFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.ui.EventLogger;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class InjectedFragmentBase extends EventLogger implements GeneratedComponentManager {

    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /** The layout the screen inflates, under the name MemberFragment gives it. */
    public abstract int getLayoutResId();

    @Override
    public int getLayoutId() {
        return getLayoutResId();
    }

    /** Sends an analytics event for this screen's page name. */
    public void logPageEvent(String eventName) {
        // Sends the event with no extra parameters.
        sendEvent(eventName, null);
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    /**
     * Because of the cast to MemberFragment, any other subclass fails here with
     * ClassCastException.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((MemberComponent) generatedComponent()).injectMemberFragment((MemberFragment) this);
        }
    }

    @CallSuper
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A second attach to a different activity is rejected with IllegalStateException; a first
        // attach passes because no wrapper exists yet.
        Preconditions.checkState(wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initContextWrapper();
        inject();
    }

    @CallSuper
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // If both onAttach overloads run, the null check and the injected flag keep it to one
        // wrapper and one injection.
        initContextWrapper();
        inject();
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @NonNull
    @Override
    public final Object generatedComponent() {
        // Double-checked under componentLock on a volatile field, so racing first calls still
        // create a single manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Nullable
    @Override
    public Context getContext() {
        // Returns null only before the first attach; after that, the wrapper is returned even once
        // the base context is gone.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }
}
