/*
 * Gives activities Hilt dependency-injection support through a component manager that is built
 * lazily under a double-checked lock and backs both generatedComponent and the saved-state holder.
 * The constructor registers a ComponentContextInjector as a context-available listener. onCreate
 * reads the SavedStateHandleHolder after the superclass has run, fills it with the default
 * view-model creation extras when it reports invalid, and onDestroy clears it. The default
 * view-model factory wraps the superclass factory in Hilt's activity factory.
 */
package com.calvotia.read.ui.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.calvotia.common.view.BaseActivity;

public abstract class BaseComponentActivity extends BaseActivity implements GeneratedComponentManager {
    public SavedStateHandleHolder savedStateHolder;
    /**
     * Volatile so that the double-checked lock in componentManager makes a fully built manager
     * visible to other threads.
     */
    public volatile ActivityComponentManager cachedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseComponentActivity() {
        super();

        addOnContextAvailableListener(new ComponentContextInjector(this, 3));
    }

    public final ActivityComponentManager componentManager() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each creating a manager.
                if (cachedComponentManager == null) {
                    cachedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return cachedComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        savedStateHolder = componentManager().getSavedStateHandleHolder();
        if (savedStateHolder.isInvalid()) {
            savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy in which onCreate never stored a holder.
        if (savedStateHolder != null) {
            savedStateHolder.clear();
        }
    }
}
