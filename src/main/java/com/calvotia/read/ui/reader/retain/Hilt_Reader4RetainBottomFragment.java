/*
 * Connects the retain bottom sheet to a Hilt fragment component. A FragmentComponentManager is
 * created lazily under a lock and backs generatedComponent. The fragment's context is replaced by
 * a wrapper, built from the host context on first attach or getContext and reused afterwards.
 * Inflaters are cloned onto a wrapper so inflated views resolve through the component. Injection
 * runs once, from whichever onAttach overload is called first, and it casts this to
 * Reader4RetainBottomFragment, so only that subclass may extend it.
 */
package com.calvotia.read.ui.reader.retain;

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

import com.calvotia.read.ui.common.FitFullScreenBottomSheet;

public abstract class Hilt_Reader4RetainBottomFragment<T extends ViewBinding> extends FitFullScreenBottomSheet<T> implements GeneratedComponentManager<Object> {
    /**
     * Built once by initializeComponentContext and kept for the fragment's lifetime;
     * onAttach(Activity) compares its activity with the new one.
     */
    private ContextWrapper componentContext;
    /**
     * volatile, so the double-checked creation in componentManagerLazy publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Stays false until initializeComponentContext reads it from the host, so before the first
     * attach getContext returns null whenever the base context is null.
     */
    private boolean disableGetContextFix = false;
    private final Object componentManagerLock = new Object();
    /**
     * Shared by both onAttach overloads, so the component is fetched for injection only once per
     * instance.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManagerLazy().generatedComponent();
    }

    public GeneratedComponentManager<Object> componentManager() {
        return this.componentManagerLazy();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public Context getContext() {
        // After a detach the base context is null; if the fix flag is true, the kept wrapper is
        // returned instead of null.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            RetainComponentInjector retainComponent = (RetainComponentInjector) this.generatedComponent();
            Reader4RetainBottomFragment fragment = (Reader4RetainBottomFragment) this;
            retainComponent.getClass();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager componentManagerLazy() {
        if (this.componentManager == null) {
            Object obj = this.componentManagerLock;
            synchronized (obj) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper ctx = this.componentContext;
        // A null wrapper means this is the first attach; a reattach to a different activity fails
        // the check.
        Preconditions.checkState(ctx == null || FragmentComponentManager.findActivity(ctx) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }
}
