/*
 * Gives the promotion dialog fragment a component manager, a wrapped context and one-time
 * injection. Either onAttach overload builds the context wrapper from the fragment's context and
 * then injects through the component, which is created lazily. After that, getContext and the
 * layout inflater hand out the wrapped context in place of the raw one.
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

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.sheetdialog.BaseBindingFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class InjectedDialogBase extends BaseBindingFragment implements GeneratedComponentManager {

    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards inject, so repeated attach calls inject only once.
     */
    public boolean injected = false;

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            // Built once; later calls keep the first wrapper even if super.getContext changes.
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    /**
     * Because of the cast, only a PromotionDialogFragment may extend this class; any other
     * subclass fails here with ClassCastException.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((DialogComponent) generatedComponent()).injectPromotionDialogFragment((PromotionDialogFragment) this);
        }
    }

    @CallSuper
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A wrapper left from an earlier attach must belong to the same activity; otherwise this
        // throws IllegalStateException.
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
        initContextWrapper();
        inject();
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @NonNull
    @Override
    public final Object generatedComponent() {
        // Double-checked under componentLock on a volatile field, so concurrent first calls create
        // only one manager.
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
        // Returns null only before any attach; once a wrapper exists, it is returned even if the
        // base context is gone.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }
}
