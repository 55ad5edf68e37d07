/*
 * Ties an activity to a Hilt activity component. The constructor registers a listener, so inject
 * runs once when the activity's context becomes available. onCreate then takes the saved-state
 * holder from the lazily built component manager, and onDestroy clears it. The manager is created
 * at most once, under a lock, and is shared by generatedComponent and componentManager. The
 * ViewModel factory is wrapped so Hilt can supply the activity's ViewModels.
 */
package com.calvotia.read.ui.common;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.calvotia.common.view.BaseKActivity;

public abstract class Hilt_ContainerActivity<T extends ViewBinding> extends BaseKActivity<T> implements GeneratedComponentManager {
    private volatile ActivityComponentManager componentManager;

    private SavedStateHandleHolder savedStateHandleHolder;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public Hilt_ContainerActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registering in the constructor, before any lifecycle call, means injection fires as soon
        // as the context is available instead of waiting for a subclass to call inject.
        addOnContextAvailableListener(context -> inject());
    }

    private void initSavedStateHandleHolder() {
        ActivityComponentManager lazyComponentManager = lazyComponentManager();
        this.savedStateHandleHolder = lazyComponentManager.getSavedStateHandleHolder();
        // An invalid holder has no creation extras yet, so it is filled from the default ViewModel
        // creation extras. A valid holder is left as it is.
        if (this.savedStateHandleHolder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public GeneratedComponentManager componentManager() {
        return lazyComponentManager();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    public final ActivityComponentManager lazyComponentManager() {
        // The volatile field lets this unlocked check see a fully built manager. The second check
        // inside the lock stops two threads from each creating one.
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
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ContainerActivity_GeneratedInjector injector = (ContainerActivity_GeneratedInjector) generatedComponent();
            ContainerActivity activity = (ContainerActivity) this;
            injector.getClass();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The holder is set up only after super.onCreate returns. Until then it is null, which is
        // why onDestroy checks for null before clearing it.
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
