/*
 * Base activity that gives StartActivity a dependency-injection component and ties a saved-state
 * holder to the activity lifecycle. The constructor registers a context-available listener that
 * calls inject(). inject() runs its body only once. The component manager is created lazily on
 * first use and is shared by inject(), generatedComponent() and the saved-state setup. The holder
 * is only set up in onCreate, and onDestroy clears it when one exists.
 */
package com.calvotia.read.ui.start;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.calvotia.common.view.BaseKActivity;

public abstract class Hilt_StartActivity<T extends ViewBinding> extends BaseKActivity<T> implements GeneratedComponentManager {
    /**
     * Volatile so that the double-checked lock in lazyComponentManager hands other threads a fully
     * built manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock;

    /**
     * Guards inject so that a repeated context-available callback does nothing after the first.
     */
    private boolean injected;

    /**
     * Null until onCreate runs initSavedStateHandleHolder, which is why onDestroy checks it before
     * clearing.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_StartActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // Registering in the constructor means inject runs as soon as the activity's context
        // becomes available, without subclasses having to call it.
        _initHiltInternal();
    }

    private void initSavedStateHandleHolder() {
        this.savedStateHandleHolder = lazyComponentManager().getSavedStateHandleHolder();
        // Only an invalid holder is given creation extras; a valid one is kept as it is.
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

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the fallback for the activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // The component has nothing to inject here; only the types are checked.
            StartListener component = (StartListener) generatedComponent();
            StartActivity activity = (StartActivity) this;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the holder exists only from this point on.
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Copied to a local, then null-checked, because onCreate may never have set it.
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public final ActivityComponentManager lazyComponentManager() {
        // The first check skips locking once the manager is set, and the second check inside the
        // lock stops two racing threads from each creating a manager.
        if (componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(context -> inject());
    }
}
