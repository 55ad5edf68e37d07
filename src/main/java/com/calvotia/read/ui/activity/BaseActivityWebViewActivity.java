/*
 * Provides Hilt wiring for a web view screen built on BaseActivityV2. The constructor registers
 * ActivityInjector with code 0, and a lazily built component manager hands out the generated
 * component. onCreate takes the saved-state holder from that manager and onDestroy clears it, so
 * the manager and the holder both last for one activity instance.
 */
package com.calvotia.read.ui.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.calvotia.common.view.BaseActivityV2;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class BaseActivityWebViewActivity extends BaseActivityV2 implements GeneratedComponentManagerHolder {

    public SavedStateHandleHolder injectionState;
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public BaseActivityWebViewActivity() {
        super();
        // Code 0 sends ActivityInjector to its branch for this class, which sets injected once.
        addOnContextAvailableListener(new ActivityInjector(this, 0));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // The unlocked check avoids synchronizing once the manager exists. The locked recheck
        // stops two threads from each creating one, and volatile makes the finished object visible
        // to other threads.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override // androidx.activity.ComponentActivity, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the default one from ComponentActivity.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.injectionState = componentManager().getSavedStateHandleHolder();
        // Only a holder that reports itself invalid is given the default view-model creation
        // extras.
        if (this.injectionState.isInvalid()) {
            this.injectionState.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override // android.app.Activity
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder state = this.injectionState;
        // injectionState is assigned only in onCreate, so it is still null here if onCreate never
        // reached that line.
        if (state != null) {
            state.clear();
        }
    }
}
