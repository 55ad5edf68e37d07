/*
 * Gives the fragment a wrapped context that routes dependency lookups through a per-fragment
 * FragmentComponentManager, and runs a one-time injection step when the fragment attaches. Both
 * onAttach overloads call super first, then build the wrapper from the host context and call
 * inject. getContext and onGetLayoutInflater hand out that wrapper, so views and callers see it
 * instead of the raw host context. The component manager is created lazily under a lock and shared
 * by generatedComponent and componentManager.
 */
package com.calvotia.read.ui.genres;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.calvotia.common.view.BaseKFragment;

import components.GeneratedComponentOwner;
import components.Preconditions;
import flags.ContextFixChecker;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import viewbinding.ViewBinding;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_BookCategoryFragment<T extends ViewBinding> extends BaseKFragment<T> implements GeneratedComponentOwner {
    /**
     * Built once from the first host context and reused afterwards; the activity check in
     * onAttach(Activity) relies on it keeping that first context.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    /**
     * Read from ContextFixChecker when the wrapper is built; while false, getContext reports null
     * whenever the host context is gone.
     */
    private boolean disableGetContextFix = false;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Does nothing once a wrapper exists, so a later context never replaces the first one.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = ContextFixChecker.isFixDisabled(super.getContext());
        }
    }

    public GeneratedComponentOwner componentManager() {
        return lazyComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With no host context, for example before attach or after detach, callers get null
        // instead of a stale wrapper unless the fix is disabled.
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

    /**
     * The injected flag turns repeat calls into no-ops, since both onAttach overloads can run for
     * one attach.
     */
    public void inject() {
        if (injected) {
            return;
        }
        injected = true;

        // Throws ClassCastException if the component is not a BookCategoryComponent, so a wrong
        // component setup fails at first attach.
        BookCategoryComponent component = (BookCategoryComponent) generatedComponent();
        BookCategoryFragment fragment = (BookCategoryFragment) this;
        // only checks the component for null; there are no members to inject
        component.getClass();
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach must run first so that super.getContext() returns the host context that
        // the wrapper wraps.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the returned inflater get a context wrapping the original
        // inflater's context and this fragment.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * Double-checked locking: the volatile field lets the first check skip the lock once a manager
     * exists, and the second check inside the lock stops two threads from each creating one.
     */
    public final FragmentComponentManager lazyComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // The first attach passes because no wrapper exists yet; a later attach to a different
        // activity than the one the wrapper resolves to throws.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
