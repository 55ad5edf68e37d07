/*
 * Base class for view-binding activities that holds a Hilt activity component. Its constructor
 * registers a ComponentContextInjector of type 0, so injection runs when the context first becomes
 * available. componentManager lazily creates one ActivityComponentManager, which
 * generatedComponent and onCreate both use. onCreate takes the saved-state holder from that
 * manager, and onDestroy clears it.
 */
package com.calvotia.read.ui.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.viewbinding.ViewBinding;

import com.calvotia.common.view.BaseActivityV2;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class HiltBookActivityBase<VB extends ViewBinding> extends BaseActivityV2<VB> implements GeneratedComponentManagerHolder {
    /**
     * volatile so that the unlocked null check in componentManager sees a fully built instance
     * published by another thread.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerInstance;
    public final Object componentLock;
    /**
     * ComponentContextInjector sets this to true on its first run, so injection happens once per
     * instance.
     */
    public boolean injected;
    /**
     * Null until onCreate runs; onDestroy checks it before clearing.
     */
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder componentState;

    public HiltBookActivityBase() {
        this.componentLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new ComponentContextInjector(this, 0));
    }

    /**
     * Double-checked locking: the outer check skips the lock once the manager exists, and the
     * inner check stops two threads from each creating one.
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
        // Hands the superclass factory to Hilt's getActivityFactory and returns the factory it
        // builds for this activity.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate; when the holder reports itself invalid, it is given this
        // activity's default view-model creation extras.
        componentState = componentManager().getSavedStateHandleHolder();
        if (componentState.isInvalid()) {
            componentState.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Copied into a local and null-checked, because onCreate may not have assigned it.
        dagger.hilt.android.internal.managers.SavedStateHandleHolder holder = this.componentState;
        if (holder != null) {
            holder.clear();
        }
    }
}
