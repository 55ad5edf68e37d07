/*
 * Base fragment that connects Hilt injection to BaseFragmentV2. A Hilt context wrapper is created
 * lazily the first time the fragment needs it and is then reused by getContext(). A single
 * FragmentComponentManager is created on demand for generatedComponent(). Both onAttach overloads
 * run the injection step, and the injected flag keeps it to at most once per instance. The layout
 * inflater is cloned onto a Hilt wrapper so inflated views see the same component.
 */
package com.calvotia.read.ui.genres;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import binding.ViewBinding;

import com.calvotia.common.view.BaseFragmentV2;

import contextfix.ContextFixChecker;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BookCategoryHiltFragment<VB extends ViewBinding> extends BaseFragmentV2<VB> implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    /**
     * Declared volatile so the double-checked creation in generatedComponent publishes a fully
     * built manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean hasContextFromSuper = false;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public final void initInjector() {
        // Runs only once: later calls keep the first wrapper, and hasContextFromSuper is recorded
        // at that moment.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasContextFromSuper = ContextFixChecker.hasContextFromSuper(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // The second null check, made under the lock, stops two threads from each creating a
            // manager.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Before attachment, when the base context is null and no context was recorded, callers
        // get null instead of a wrapper.
        if (super.getContext() == null && !this.hasContextFromSuper) {
            return null;
        }
        initInjector();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initInjector();
        // In AndroidX, onAttach(Context) can also call onAttach(Activity), so this flag keeps the
        // injection step from running twice.
        if (!this.injected) {
            this.injected = true;
            ((BaseBindingDialogFragment) generatedComponent()).getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper = this.contextWrapper;
        // Throws IllegalStateException when an existing wrapper belongs to a different activity
        // from the one now attaching.
        Preconditions.checkState(hiltContextWrapper == null || FragmentComponentManager.findActivity(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initInjector();
        if (!this.injected) {
            this.injected = true;
            ((BaseBindingDialogFragment) generatedComponent()).getClass();
        }
    }
}
