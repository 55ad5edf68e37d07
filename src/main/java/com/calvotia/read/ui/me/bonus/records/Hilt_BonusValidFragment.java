/*
 * Base for a BaseKFragment subclass that needs a Hilt-style component. The host context is wrapped
 * once in a HiltFragmentContext on attach, and injection runs once. The component manager is
 * created lazily on the first generatedComponent or componentManager call, then shared.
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

public abstract class Hilt_BonusValidFragment<T extends LayoutBinding> extends BaseKFragment<T> implements ComponentManagerHolder {
    private ContextWrapper componentContext;
    private volatile FragmentComponentSupplier componentManager;
    private boolean disableGetContextFix;
    private final Object componentManagerLock;
    private boolean injected;

    /**
     * Builds the wrapper once; later calls, including those after detach, keep the first wrapper
     * and the first fix flag.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new HiltFragmentContext(super.getContext(), this);
            this.disableGetContextFix = GetContextFixFlags.isDisabled(super.getContext());
        }
    }

    public Hilt_BonusValidFragment() {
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
     * Fix enabled: a detached fragment returns null as usual. Fix disabled: the wrapper built
     * while attached is returned even when detached.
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
     * The injected flag means only the first of the two onAttach overloads injects; the casts
     * throw ClassCastException unless the component and this are the BonusValid types.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            BonusValidFragmentComponent component = (BonusValidFragmentComponent) this.generatedComponent();
            BonusValidFragment fragment = (BonusValidFragment) this;
            component.getClass();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // The returned inflater is a clone bound to a HiltFragmentContext built from the parent
        // inflater and this fragment.
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(new HiltFragmentContext(inflater, this));
    }

    /**
     * A volatile fast-path read plus a locked second check means concurrent first calls still
     * create exactly one manager.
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
        // Passes only for the first attach or a reattach to the same activity.
        StateChecks.check(this.componentContext == null || FragmentComponentSupplier.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }
}
