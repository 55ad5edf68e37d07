/*
 * A base fragment that links a view-binding bottom-settings fragment to Hilt. The component comes
 * from a FragmentComponentManager that is created once on first request. Attaching builds a
 * context wrapper and then runs a flag-guarded inject step. The wrapper is what getContext returns
 * and what the layout inflater is cloned onto, so lookups see the fragment's component. View
 * models are built through Hilt's default factory.
 */
package com.calvotia.read.ui.reader;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.Contexts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.calvotia.common.view.BaseKFragment;

public abstract class Hilt_Reader4BottomSettingsFragment<T extends ViewBinding> extends BaseKFragment<T> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that threads reading it outside the lock in componentManagerInstance never
     * observe a partially built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private ContextWrapper componentContext;
    private final Object componentManagerLock = new Object();
    /**
     * Stays false until the wrapper is first made, then takes Hilt's flag value for the host
     * context.
     */
    private boolean disableGetContextFix = false;
    /**
     * Makes inject act only on its first call per instance.
     */
    private boolean injected = false;

    @Override
    public Context getContext() {
        // Returns null for a fragment with no host context unless the flag disabled that check. In
        // every other case it returns the lazily built wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // Made once and kept, together with the flag read from the same host context.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Ordering matters: the wrapper is set up first, so it is already returned by getContext
        // when inject runs.
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A second attach passes only if it brings the activity the current wrapper belongs to.
        // Any other activity fails this check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The superclass inflater is cloned onto a wrapper of itself, so views inflated here can
        // look up this fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // Nothing is injected; the casts only check the component and fragment types.
            Reader4BottomSettingsFragment_GeneratedInjector injector = (Reader4BottomSettingsFragment_GeneratedInjector) generatedComponent();
            Reader4BottomSettingsFragment fragment = (Reader4BottomSettingsFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInstance().generatedComponent();
    }

    public GeneratedComponentManager<Object> componentManager() {
        return componentManagerInstance();
    }

    /**
     * This method is overridable. componentManagerInstance invokes it only when no manager has
     * been stored yet.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager componentManagerInstance() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    // The repeat null check inside the lock keeps creation to a single manager
                    // when threads race.
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's view-model factory wraps the superclass default. It supplies dependencies to
        // Hilt-aware view models and defers to the default for the rest.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
