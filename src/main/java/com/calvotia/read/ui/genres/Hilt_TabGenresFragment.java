/*
 * Adds Hilt-style component handling to a BaseKFragment subclass. On attach, the host context is
 * wrapped once in a HiltFragmentContext and injection runs once. After that, getContext and
 * onGetLayoutInflater hand out wrapped contexts. The component manager is created lazily under a
 * lock and shared by all later calls.
 */
package com.calvotia.read.ui.genres;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import binding.LayoutBinding;

import com.calvotia.common.view.BaseKFragment;

import hiltcompat.GetContextFixFlags;
import hiltcore.ComponentManagerHolder;
import hiltcore.StateChecks;
import hiltmanagers.FragmentComponentSupplier;
import hiltmanagers.HiltFragmentContext;
import hiltviewmodel.ViewModelFactories;

public abstract class Hilt_TabGenresFragment<T extends LayoutBinding> extends BaseKFragment<T> implements ComponentManagerHolder {
    private ContextWrapper componentContext;
    private volatile FragmentComponentSupplier componentManager;
    private boolean disableGetContextFix;
    private final Object componentManagerLock;
    private boolean injected;

    /**
     * The fix flag is read only here, once, from the same host context that the wrapper wraps.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new HiltFragmentContext(super.getContext(), this);
            this.disableGetContextFix = GetContextFixFlags.isDisabled(super.getContext());
        }
    }

    public Hilt_TabGenresFragment() {
        this.disableGetContextFix = false;
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    public ComponentManagerHolder componentManager() {
        return this.getOrCreateComponentManager();
    }

    public FragmentComponentSupplier createComponentManager() {
        return new FragmentComponentSupplier(this);
    }

    public final Object generatedComponent() {
        return this.getOrCreateComponentManager().generatedComponent();
    }

    /**
     * With the fix enabled, which is the default, a detached fragment returns null; with it
     * disabled, the wrapper built earlier is still returned after detach.
     */
    public Context getContext() {
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.componentContext;
        }
    }

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Both onAttach overloads call this, so the injected flag limits it to one run; the casts
     * throw ClassCastException unless the component and this fragment have the TabGenres types.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            TabGenresFragmentComponent component = (TabGenresFragmentComponent) this.generatedComponent();
            TabGenresFragment fragment = (TabGenresFragment) this;
            component.getClass();
        }
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach must come first so that super.getContext() returns the host context when
        // the wrapper is built.
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(new HiltFragmentContext(inflater, this));
    }

    /**
     * Double-checked locking: the volatile read skips the lock once a manager exists, and the
     * second null check under componentManagerLock ensures that concurrent first callers create
     * only one.
     */
    public final FragmentComponentSupplier getOrCreateComponentManager() {
        if (this.componentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized (lock) {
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
        // Passes only when no wrapper exists yet or the wrapper's activity is this activity, so
        // reattaching a retained instance to another activity fails.
        StateChecks.check(this.componentContext == null || FragmentComponentSupplier.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }
}
