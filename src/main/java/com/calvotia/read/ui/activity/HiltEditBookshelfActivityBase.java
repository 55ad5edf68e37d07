/*
 * Base class for the bookshelf-editing activity that holds a Hilt activity component. Its
 * constructor registers a ComponentContextInjector of type 1, which casts the generated component
 * to ActivityMarker2 the first time the context is available. componentManager creates one
 * ActivityComponentManager on demand, and generatedComponent and onCreate share it. The
 * saved-state holder taken in onCreate is cleared in onDestroy.
 */
package com.calvotia.read.ui.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.calvotia.common.view.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class HiltEditBookshelfActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * volatile so that a thread reading it outside the lock in componentManager sees either null
     * or a complete manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerInstance;
    public final Object componentLock;
    /**
     * Set by the type-1 injector branch on its first call, so injection is never repeated.
     */
    public boolean injected;
    /**
     * Stays null until onCreate; onDestroy only clears it when it is set.
     */
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder componentState;

    public HiltEditBookshelfActivityBase() {
        this.componentLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new ComponentContextInjector(this, 1));
    }

    /**
     * Checked once without the lock and again inside it, so concurrent first calls still produce a
     * single manager.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManagerInstance;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Returns Hilt's activity factory, built around the factory the superclass supplies.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placed after super.onCreate; an invalid holder is given the default view-model creation
        // extras.
        componentState = componentManager().getSavedStateHandleHolder();
        if (componentState.isInvalid()) {
            componentState.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Read through a local and null-checked, because onCreate may not have run.
        dagger.hilt.android.internal.managers.SavedStateHandleHolder holder = this.componentState;
        if (holder != null) {
            holder.clear();
        }
    }
}
