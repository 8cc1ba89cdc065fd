/*
 * Gives a fragment its Hilt component. On attach, the host context is wrapped once and inject()
 * runs once per instance, guarded by injected. generatedComponent() builds the
 * FragmentComponentManager lazily under componentLock. getContext and the layout inflater hand out
 * the wrapped context, so lookups and inflated views resolve through the component.
 */
package base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.wt.led.ui.settings.SettingsFragment;
import play.handlers.PlayScreenInjector;
import app.ui.EventLogger;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base of {@link SettingsFragment} (and, through their own inject(), of MainFragment and TemplateFragment):
 * builds the fragment component from its activity's and injects the
 * fragment once on attach (the shape of play/handlers/HiltFragment).
 */
public abstract class BaseFragment extends EventLogger implements GeneratedComponentManager<Object> {
    /**
     * volatile, so the unlocked null check in generatedComponent sees a fully built manager made
     * on another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ContextWrapper contextWrapper;

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void inject() {
        if (!injected) {
            // Set before the injection call, so a second onAttach for the same attach does not
            // inject again; both overloads can run.
            injected = true;
            ((PlayScreenInjector) generatedComponent()).injectSettingsFragment((SettingsFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If a retained fragment came back under a new activity, the wrapper would still point at
        // the old one; this check throws in that case instead.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflating through a wrapper lets views made by this fragment reach the fragment
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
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
        // Before attach, with no wrapper yet, this gives null as a plain fragment would; from then
        // on it gives the wrapper, made on first use.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }
}
