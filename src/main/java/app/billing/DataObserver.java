/*
 * Observer that runs one of three unrelated reactions, picked by the kind given to the
 * constructor. target is cast to whatever type the chosen branch needs, so a mismatched target and
 * kind only fails, with ClassCastException, when the first value arrives.
 */
package app.billing;

import android.view.View;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.wt.led.ui.settings.SettingsFragment;

import java.util.Collection;
import java.util.List;

import app.binding.SubscribeBaseBinding;
import kotlin.jvm.internal.Intrinsics;

public final class DataObserver implements Observer {

    /**
     * Untyped so one class can hold either a MediatorLiveData or a fragment; the cast happens
     * inside onChanged.
     */
    public final Object target;
    // selects which of the observer bodies below runs
    public final int kind;

    public DataObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object t) {
        // Kind 0 watches a list and marks the MediatorLiveData true when non-empty; kind 2 drives
        // MemberFragment, any other kind SettingsFragment.
        switch (kind) {
            case 0:
                MutableLiveData data = (MediatorLiveData) target;
                Collection it = (List<?>) t;
                // An empty list leaves the value as it was, and this branch never writes false, so
                // once true it stays true as far as this observer goes. A null value throws on
                // isEmpty().
                if (!it.isEmpty()) {
                    data.setValue(Boolean.TRUE);
                }
                return;
            case 2:
                // Only false (the store has no subscription details) leaves the member screen.
                if (Boolean.FALSE.equals(t)) {
                    NavHostFragment.findNavController((Fragment) target).navigateUp();
                }
                return;
            default:
                SettingsFragment fragment = (SettingsFragment) target;
                Boolean o = (Boolean) t;
                int i = SettingsFragment.DEFAULT_FLAG;
                // Unboxing a null value throws NullPointerException here; true does nothing, and
                // false hides both views.
                if (!o) {
                    SubscribeBaseBinding subscribeBaseBinding = fragment.binding;
                    if (subscribeBaseBinding == null) {
                        // The helper always throws when the binding is not set yet, so the throw
                        // null below is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View view = subscribeBaseBinding.tvVipPrivileges;
                    // 8 is View.GONE, so the view also stops taking layout space.
                    view.setVisibility(8);
                    // The binding is read again rather than reused, with the same uninitialized
                    // check.
                    SubscribeBaseBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View view2 = binding.layoutBanner;
                    view2.setVisibility(8);
                }
                return;
        }
    }
}
