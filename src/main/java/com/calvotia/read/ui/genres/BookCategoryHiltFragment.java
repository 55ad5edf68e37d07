package com.calvotia.read.ui.genres;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import binding.ViewBinding;

import com.calvotia.common.view.BaseFragmentV2;

import contextfix.ContextFixChecker;

import viewmodel.HiltViewModelFactories;

import managers.ComponentManager;
import managers.HiltContextWrapper;

import internal.GeneratedComponentManager;
import internal.HiltPreconditions;

/**
 * Hilt base: wraps the context, builds the component lazily and injects once per instance.
 */
public abstract class BookCategoryHiltFragment<VB extends ViewBinding> extends BaseFragmentV2<VB> implements GeneratedComponentManager {
    public HiltContextWrapper contextWrapper;
    public volatile ComponentManager componentManager;
    public boolean hasContextFromSuper = false;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    /**
     * Creates the wrapper only once, so the context from the first attach is kept for the
     * fragment's lifetime.
     */
    public final void initInjector() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new HiltContextWrapper(super.getContext(), this);
            this.hasContextFromSuper = ContextFixChecker.hasContextFromSuper(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked lock; the volatile field lets other threads see a fully built manager,
        // and at most one is ever created.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Before attach this returns null like the base Fragment; once hasContextFromSuper is
        // true, the wrapper is returned even without a super context.
        if (super.getContext() == null && !this.hasContextFromSuper) {
            return null;
        }
        initInjector();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.getViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // androidx calls onAttach(Activity) from onAttach(Context) when an activity hosts the
        // fragment, so the injected flag stops a second injection.
        initInjector();
        if (!this.injected) {
            // The component must be a BaseBindingDialogFragment or the cast below throws.
            this.injected = true;
            ((BaseBindingDialogFragment) generatedComponent()).getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment get a Hilt wrapper around the fragment's inflater.
        return onGetLayoutInflater.cloneInContext(new HiltContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        HiltContextWrapper hiltContextWrapper = this.contextWrapper;
        // Attaching again to a different activity fails here, because the wrapper keeps the first
        // activity.
        HiltPreconditions.checkState(hiltContextWrapper == null || ComponentManager.getActivity(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initInjector();
        if (!this.injected) {
            this.injected = true;
            ((BaseBindingDialogFragment) generatedComponent()).getClass();
        }
    }
}
