/*
 * Base fragment that wires Hilt by hand: it wraps the host context, builds the fragment component
 * lazily and performs a one-time injection on attach. onAttach must run before getContext returns
 * anything useful, because the wrapper is created there. The component manager is created at most
 * once, under a lock, and is then shared by injection and by every generatedComponent caller. The
 * inflater and the view-model factory are both routed through Hilt, so views and view models see
 * the component.
 */
package app.ui.tabs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.calvotia.common.view.BaseMVPFragment;
import com.calvotia.read.ui.fragment.TabSearchFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBaseFragment extends BaseMVPFragment implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    /**
     * Taken from Hilt's get-context fix flag. When true, getContext keeps returning the wrapper
     * even after the base context has gone null.
     */
    public boolean contextChecked = false;

    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads, so injection happens once even when both are called.
     */
    public boolean injected = false;

    public final void initContextWrapper() {
        // Built only on the first call. Later calls reuse it, so the wrapper stays bound to the
        // first context it saw.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Unlocked check for the fast path; the second check inside the lock stops two threads
        // from each creating a manager.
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
    public final Context getContext() {
        // Before attach, or after detach with the fix flag false, this returns null instead of a
        // stale wrapper.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models requested through this fragment can be resolved
        // by Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            // Nothing to inject; the casts and the null check only verify the component and fragment types.
            TabSearchFragmentInjector injector = (TabSearchFragmentInjector) generatedComponent();
            TabSearchFragment fragment = (TabSearchFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a component-aware wrapper, so views inflated by this fragment
        // get that context.
        return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A wrapper bound to another activity means the fragment was retained across activities,
        // and the check fails instead of reusing the old component.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            // Nothing to inject; the casts and the null check only verify the component and fragment types.
            TabSearchFragmentInjector injector = (TabSearchFragmentInjector) generatedComponent();
            TabSearchFragment fragment = (TabSearchFragment) this;
            injector.getClass();
        }
    }
}
