/*
 * Gives a BaseKFragment subclass a lazily created Hilt-style component and a wrapped context.
 * onAttach wraps the host context in a HiltFragmentContext and injects, each at most once per
 * instance. getContext and onGetLayoutInflater hand out wrapped contexts, and the host's default
 * ViewModel factory is passed through ViewModelFactories.
 */
package com.calvotia.read.ui.me.bonus.records;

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

public abstract class Hilt_BonusRecordsFragment<T extends LayoutBinding> extends BaseKFragment<T> implements ComponentManagerHolder {
    private ContextWrapper componentContext;
    private volatile FragmentComponentSupplier componentManager;
    /**
     * Starts false, so getContext applies the fix until initializeComponentContext reads the real
     * setting from GetContextFixFlags.
     */
    private boolean disableGetContextFix;
    private final Object componentManagerLock;
    private boolean injected;

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new HiltFragmentContext(super.getContext(), this);
            this.disableGetContextFix = GetContextFixFlags.isDisabled(super.getContext());
        }
    }

    public Hilt_BonusRecordsFragment() {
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
     * With the fix on, no host context means null; with it off, the cached wrapper is returned
     * even after detach.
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
     * Guarded so the two onAttach overloads inject only once; the casts throw ClassCastException
     * unless the component and this are the BonusRecords types.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            BonusRecordsFragmentComponent component = (BonusRecordsFragmentComponent) this.generatedComponent();
            BonusRecordsFragment fragment = (BonusRecordsFragment) this;
            component.getClass();
        }
    }

    /**
     * Calling super first means super.getContext() already returns the host context when the
     * wrapper is built.
     */
    @Override
    public void onAttach(Context context) {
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
     * Double-checked locking over the volatile field: only one manager is created even if several
     * threads make the first call together.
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
        // Fails when the wrapper already points at a different activity, which happens if a
        // retained instance is attached again elsewhere.
        StateChecks.check(this.componentContext == null || FragmentComponentSupplier.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }
}
