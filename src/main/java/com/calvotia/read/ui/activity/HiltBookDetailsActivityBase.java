/*
 * Base class for the book-details activity that holds a Hilt activity component. Its constructor
 * registers a ComponentContextInjector of type 2, which casts the generated component to
 * BookDetailsComponent on first context availability. One lazily built ActivityComponentManager
 * serves generatedComponent and onCreate. onCreate stores the manager's saved-state holder, and
 * onDestroy clears it.
 */
package com.calvotia.read.ui.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.calvotia.common.view.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class HiltBookDetailsActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * volatile so that the lock-free first check in componentManager never sees a partly built
     * manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerInstance;
    public final Object componentLock;
    /**
     * Flipped to true by the type-2 injector branch, so its body runs only once.
     */
    public boolean injected;
    /**
     * Assigned in onCreate and cleared in onDestroy, where it is null-checked first.
     */
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder componentState;

    public HiltBookDetailsActivityBase() {
        this.componentLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new ComponentContextInjector(this, 2));
    }

    /**
     * The outer null test avoids locking once the manager is set; the inner test under
     * componentLock keeps creation to a single instance.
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
        // Wraps the superclass default factory in Hilt's activity factory for this activity.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires super.onCreate to have run; when the holder is invalid, it receives the default
        // creation extras.
        componentState = componentManager().getSavedStateHandleHolder();
        if (componentState.isInvalid()) {
            componentState.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The local copy plus null check covers the case where onCreate never set the holder.
        dagger.hilt.android.internal.managers.SavedStateHandleHolder holder = this.componentState;
        if (holder != null) {
            holder.clear();
        }
    }
}
