/*
 * Gives its fragment subclasses Hilt support. A lazily created FragmentComponentManager supplies
 * the component. A context wrapper, made once from the first real context, is returned by
 * getContext and used when cloning the layout inflater. ViewModels come from Hilt's fragment
 * factory. The first onAttach sets componentInjected and fetches the component as a
 * TabGenresEntryPoint. The Activity overload first checks that a repeated attach keeps the same
 * activity.
 */
package com.calvotia.read.ui.genres;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.calvotia.common.view.BaseFragmentV2;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class TabGenresBaseFragment<VB extends ViewBinding> extends BaseFragmentV2<VB> implements GeneratedComponentManager {
    /**
     * Volatile so the unlocked read in generatedComponent sees a manager fully built by another
     * thread.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Flips to true on first attach; every later attach skips the lookup.
     */
    public boolean componentInjected = false;
    public ContextWrapper componentContext = null;
    /**
     * When true, getContext returns the cached wrapper even once the real context is null.
     */
    public boolean contextInjected = false;
    public final Object lock = new Object();

    /**
     * A no-op once the wrapper exists, so the wrapper and flag reflect the first context only.
     */
    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The second null check inside the lock stops two callers from both creating a manager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Null when not attached and the flag is false; otherwise the wrapper is built if needed
        // and returned.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory gets the framework default as its fallback delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Placed after super.onAttach, since only then does super.getContext() return the attached
        // context.
        initializeComponentContext();
        // the component is looked up only on the first attach
        if (!this.componentInjected) {
            this.componentInjected = true;
            TabGenresEntryPoint entryPoint = (TabGenresEntryPoint) generatedComponent();
            // Throws ClassCastException if this instance is not a TabGenresFragmentV2.
            TabGenresFragmentV2 fragment = (TabGenresFragmentV2) this;
            entryPoint.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a component wrapper, so inflated views resolve through Hilt.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Passes when no wrapper exists yet or when it wraps this activity. The message
        // states the no-retain rule.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Reached only if the check passed, so any reused wrapper belongs to this activity.
        initializeComponentContext();
        if (!this.componentInjected) {
            this.componentInjected = true;
            TabGenresEntryPoint entryPoint = (TabGenresEntryPoint) generatedComponent();
            TabGenresFragmentV2 fragment = (TabGenresFragmentV2) this;
            entryPoint.getClass();
        }
    }
}
