/*
 * Supplies the Hilt wiring for a view-binding fragment. It lazily builds one
 * FragmentComponentManager, wraps the fragment's context and layout inflater so lookups go through
 * that component, and runs a one-time inject step on attach. Both onAttach overloads call the
 * superclass first, then create the wrapped context, then inject, so getContext returns the
 * wrapper once the fragment is attached. The default ViewModel factory goes through Hilt's
 * fragment factory, with the superclass factory passed in as the fallback.
 */
package com.calvotia.read.ui.reward.check.in;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.calvotia.common.view.BaseKFragment;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_RewardSignModuleFragment<T extends ViewBinding> extends BaseKFragment<T> implements GeneratedComponentManager {

    /**
     * Built once from the host context on the first attach or getContext call and reused after
     * that. onAttach compares its activity against the new one to reject reattachment to a
     * different host.
     */
    private ContextWrapper componentContext;

    /**
     * Read alongside componentContext. When true, getContext keeps returning the wrapper even
     * after the superclass context has become null.
     */
    private boolean disableGetContextFix;

    /**
     * Volatile so that the double-checked locking in getOrCreateComponentManager publishes a fully
     * built manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Lets repeated calls from either onAttach overload run the inject body only once.
     */
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getOrCreateComponentManager().generatedComponent();
    }

    public GeneratedComponentManager componentManager() {
        return getOrCreateComponentManager();
    }

    /**
     * Only the first call builds the wrapper, and the flag is read in the same step so the two
     * fields are always set together.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapper is read before initializeComponentContext runs. The check therefore fails
        // only when an earlier attach already built a wrapper for a different activity.
        ContextWrapper wrappedContext = componentContext;
        Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public Context getContext() {
        // Unless the fix is disabled, a fragment whose superclass context is null reports no
        // context instead of building a wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto a wrapper around itself, so views inflated for this fragment
        // resolve through the fragment's component.
        return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Double-checked locking: the unsynchronized read handles the common case, and the second read
     * inside the lock stops two threads from each creating a manager.
     */
    public final FragmentComponentManager getOrCreateComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // The component has no members to inject; only the types are checked here.
            RewardSignComponent component = (RewardSignComponent) generatedComponent();
            RewardSignModuleFragment fragment = (RewardSignModuleFragment) this;
            component.getClass();
        }
    }
}
