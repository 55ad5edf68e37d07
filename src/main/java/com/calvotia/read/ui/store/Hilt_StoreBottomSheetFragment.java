/*
 * Gives StoreBottomSheetFragment its Hilt wiring: it wraps the fragment's context, builds a
 * FragmentComponentManager on first use and runs injection once on attach. Both onAttach overloads
 * first let the superclass attach, then create the wrapped context and call inject, and the
 * Activity overload also checks that a repeat attach uses the same activity. getContext and
 * onGetLayoutInflater hand out wrapped contexts, and the default ViewModel factory is routed
 * through DefaultViewModelFactories.
 */
package com.calvotia.read.ui.store;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.calvotia.read.ui.common.FitFullScreenBottomSheet;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;


public abstract class Hilt_StoreBottomSheetFragment<T extends ViewBinding> extends FitFullScreenBottomSheet<T> implements GeneratedComponentManager {
    /**
     * Created once by initializeComponentContext and never reset here; it is null until the first
     * attach.
     */
    private ContextWrapper componentContext;
    /**
     * Read from the library flag when the context is first wrapped; when true, getContext keeps
     * returning the wrapper after the fragment's own context becomes null.
     */
    private boolean disableGetContextFix = false;
    /**
     * volatile so the unlocked first check in getOrCreateComponentManager sees a fully built
     * manager published by another thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Makes inject run its body only on the first attach, even though both onAttach overloads call
     * it.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public GeneratedComponentManager componentManager() {
        return getOrCreateComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getOrCreateComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Example: after detach, super.getContext() is null; with the fix enabled (flag false)
        // this returns null, and with it disabled it returns the stored wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((StoreBottomSheetComponent) generatedComponent()).getClass();
            StoreBottomSheetFragment storeBottomSheetFragment = (StoreBottomSheetFragment) this;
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
        // The inflater is cloned over a wrapper of itself, so inflated views get a context tied to
        // this fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * Double-checked locking: the second null test inside the lock stops two threads from each
     * creating a manager.
     */
    public final FragmentComponentManager getOrCreateComponentManager() {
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
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean z = false;
        // Passes when no context has been wrapped yet or when the wrapped context resolves to this
        // same activity; a different activity fails the precondition.
        if (this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity) {
            z = true;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
