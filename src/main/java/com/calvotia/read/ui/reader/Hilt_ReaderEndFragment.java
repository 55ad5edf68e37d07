/*
 * Base for the reader end fragment that connects it to Hilt's per-fragment dependency component.
 * Both onAttach overloads create a context wrapper bound to this fragment and then inject it once
 * via ReaderEndFragment_GeneratedInjector. The wrapper is what getContext returns and what
 * onGetLayoutInflater binds into cloned inflaters, so lookups from the fragment and its views
 * reach its component. The component manager is built lazily and shared by generatedComponent and
 * componentManager.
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

public abstract class Hilt_ReaderEndFragment<T extends ViewBinding> extends BaseKFragment<T> implements
        GeneratedComponentManager<Object> {
    /**
     * Read from the host context together with the wrapper; when true, the stale wrapper is still
     * returned after the host context disappears.
     */
    private boolean disableGetContextFix;
    private ContextWrapper componentContext;
    /**
     * Volatile so that the double-checked creation publishes a fully built manager to every
     * thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock;
    /**
     * Stops a second injection when both onAttach overloads run or the fragment attaches again.
     */
    private boolean injected;

    public Hilt_ReaderEndFragment() {
        this.componentManagerLock = new Object();
        this.disableGetContextFix = false;
        this.injected = false;
    }

    /**
     * Runs its body only while no wrapper exists, so the first host context and flag value stick.
     */
    private void initializeComponentContext() {
        if(this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public GeneratedComponentManager<Object> componentManager() {
        return this.getOrCreateComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.getOrCreateComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        Context context = super.getContext();
        // A missing host context yields null, except when the fix is disabled, where the
        // previously built wrapper is returned.
        if(context != null || this.disableGetContextFix) {
            this.initializeComponentContext();
            return this.componentContext;
        }
        else {
            return null;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt's fragment factory supply injected ViewModels, falling back to the default
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // Marks injection done before resolving the component, which also creates the component
        // manager on first use.
        if(!this.injected) {
            this.injected = true;
            ReaderEndFragment_GeneratedInjector injector =
                    (ReaderEndFragment_GeneratedInjector) this.generatedComponent();
            ReaderEndFragment fragment = (ReaderEndFragment) this;
            // The generated injector fills this fragment's injected members.
            injector.injectReaderEndFragment(fragment);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning with a fragment-bound wrapper gives inflated views access to this fragment's
        // component without changing the host inflater.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getOrCreateComponentManager() {
        // Double-checked locking: no lock is taken once the manager exists, and the inner check
        // prevents a second creation under contention.
        if(this.componentManager == null) {
            synchronized(this.componentManagerLock) {
                if(this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Throws IllegalStateException when a wrapper already exists for a different activity,
        // which means the fragment instance was retained across activities; a first attach passes.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }
}
