package com.calvotia.read.ui.reader.retain;

import O9.l_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.calvotia.read.ui.common.FitFullScreenBottomSheet;

/**
 * Hilt base for Reader4RetainBottomFragment only, because inject casts this to that subclass.
 */
public abstract class Hilt_Reader4RetainBottomFragment<T extends A2.a_2> extends FitFullScreenBottomSheet<T> implements Q9.b_2 {
    private ContextWrapper componentContext;
    private volatile O9.i_2 componentManager;
    private boolean disableGetContextFix = false;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Builds the wrapper once per fragment, and reads the flag only at that moment from the base
     * context.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new l_2(super.getContext(), this);
            this.disableGetContextFix = L9.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManagerLazy().generatedComponent();
    }

    public Q9.b_2 componentManager() {
        return this.componentManagerLazy();
    }

    public O9.i_2 createComponentManager() {
        return new O9.i_2(this);
    }

    @Override
    public Context getContext() {
        // Before attach the base context is null. Returning null keeps the fragment looking
        // detached unless the flag was set.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return N9.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Runs once. Both onAttach overloads call it, and the flag stops a second pass.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            RetainComponent retainComponent = (RetainComponent) this.generatedComponent();
            Reader4RetainBottomFragment fragment = (Reader4RetainBottomFragment) this;
            // getClass() dereferences the component, so a null component fails here.
            retainComponent.getClass();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new l_2(inflater, this));
    }

    /**
     * Double-checked creation under the lock. The volatile field makes the finished manager
     * visible to other threads.
     */
    public final O9.i_2 componentManagerLazy() {
        if (this.componentManager == null) {
            Object obj = this.componentManagerLock;
            synchronized (obj) {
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
        ContextWrapper ctx = this.componentContext;
        // The first attach passes. A later one must map the stored context back to this same
        // activity, or the check fails with this message.
        Q9.c_2.a(ctx == null || O9.i_2.b(ctx) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }
}
