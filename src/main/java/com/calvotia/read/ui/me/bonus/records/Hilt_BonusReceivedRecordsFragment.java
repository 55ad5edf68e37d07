/*
 * Supplies Hilt-style injection plumbing for a BaseKFragment subclass. Attaching wraps the host
 * context once in a HiltFragmentContext and injects once. Afterwards, getContext returns that
 * wrapper, and onGetLayoutInflater clones the inflater around a new one. The component manager is
 * built lazily, at most once, under componentManagerLock.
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

public abstract class Hilt_BonusReceivedRecordsFragment<T extends LayoutBinding> extends BaseKFragment<T> implements ComponentManagerHolder {
    private ContextWrapper componentContext;
    private volatile FragmentComponentSupplier componentManager;
    private boolean disableGetContextFix;
    private final Object componentManagerLock;
    private boolean injected;

    /**
     * Runs only while componentContext is null, so the wrapper and the fix flag read alongside it
     * are fixed after the first call.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new HiltFragmentContext(super.getContext(), this);
            this.disableGetContextFix = GetContextFixFlags.isDisabled(super.getContext());
        }
    }

    public Hilt_BonusReceivedRecordsFragment() {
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
     * Returns null like a plain fragment when detached, unless the fix flag is disabled; in that
     * case the earlier wrapper keeps being returned.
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
     * The injected flag stops the second onAttach overload from injecting again; the casts throw
     * ClassCastException unless the component and this are the BonusReceivedRecords types.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            BonusReceivedRecordsFragmentComponent component = (BonusReceivedRecordsFragmentComponent) this.generatedComponent();
            BonusReceivedRecordsFragment fragment = (BonusReceivedRecordsFragment) this;
            component.getClass();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    /**
     * The returned inflater is a clone bound to a HiltFragmentContext built from the parent
     * inflater and this fragment.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(new HiltFragmentContext(inflater, this));
    }

    /**
     * The volatile field lets callers skip the lock once it is set; the repeated null check inside
     * the lock stops two first callers from each creating a manager.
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
        // Holds only when no wrapper exists yet or the wrapper belongs to this activity, so a
        // retained fragment reattached to another activity fails here.
        StateChecks.check(this.componentContext == null || FragmentComponentSupplier.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }
}
