/*
 * Base for the chapter unlock records fragment that attaches it to Hilt dependency injection. The
 * component manager is created lazily under a lock and then reused. Attaching builds the context
 * wrapper once and then injects once. After that, getContext returns the wrapper, layout inflaters
 * are cloned into a Hilt context wrapper, and the default view model factory is routed through
 * Hilt.
 */
package com.calvotia.read.ui.me.unlock.records;

import binding.ViewBinding;

import dagger.hilt.android.internal.managers.FragmentComponentManager;


import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import contextfix.ContextFixChecker;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.calvotia.common.view.BaseKFragment;

public abstract class Hilt_ChapterUnlockRecordsFragment<T extends ViewBinding> extends BaseKFragment<T> implements GeneratedComponentManager {
    private ContextWrapper componentContext;
    /**
     * Volatile so that the double-checked lock in lazyComponentManager makes a fully built manager
     * visible to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set by ContextFixChecker when the wrapper is built. While it is false, getContext returns
     * null once the base context is gone.
     */
    private boolean disableGetContextFix = false;
    /**
     * Guards inject, so that repeated attach callbacks inject at most once.
     */
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    /**
     * Subclasses may override this to supply a different manager; lazyComponentManager calls it at
     * most once.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager lazyComponentManager() {
        // Double-checked locking: the first read skips the lock once the manager exists, and the
        // second check inside the lock stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public Context getContext() {
        // When the fragment has no base context and the fix is not disabled, null is returned
        // instead of the old wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    private void initializeComponentContext() {
        // The wrapper is built only once and later attaches reuse it, which is why
        // onAttach(Activity) checks that the activity has not changed.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = ContextFixChecker.check(super.getContext());
        }
    }

    public GeneratedComponentManager componentManager() {
        return lazyComponentManager();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A fragment reattached to a different activity would keep a wrapper around the old one,
        // so this check fails in that case.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ChapterUnlockMarker component = (ChapterUnlockMarker) generatedComponent();
            ChapterUnlockRecordsFragment fragment = (ChapterUnlockRecordsFragment) this;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning keeps the framework's inflater settings, while views inflated for this fragment
        // receive the Hilt context wrapper.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that Hilt can create this fragment's view models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
