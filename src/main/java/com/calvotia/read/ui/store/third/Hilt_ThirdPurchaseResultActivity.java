/*
 * Hilt scaffolding for the purchase-result activity. The constructor registers a context-available
 * listener that calls inject once. A component manager is created lazily on first use and shared
 * by generatedComponent, componentManager and the saved-state setup. onCreate fetches the
 * saved-state handle holder after the base class has run, and onDestroy clears it if it was set.
 */
package com.calvotia.read.ui.store.third;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.calvotia.common.view.BaseKActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ThirdPurchaseResultActivity<T extends ViewBinding> extends BaseKActivity<T> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that a thread which sees this field as non-null in the unlocked check also sees
     * a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject so its body runs at most once, even if the listener fires again.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_ThirdPurchaseResultActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(context -> inject());
    }

    private void initSavedStateHandleHolder() {
        this.savedStateHandleHolder = getOrCreateComponentManager().getSavedStateHandleHolder();
        // Only an invalid holder gets the default view-model creation extras; a valid holder is
        // left as it is.
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getOrCreateComponentManager().generatedComponent();
    }

    public GeneratedComponentManager<Object> componentManager() {
        return getOrCreateComponentManager();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory so Hilt's activity factory handles view models, with the base
        // factory as the fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // Nothing is injected into this activity; only the component and activity types are checked.
            ThirdPurchaseResultComponent component = (ThirdPurchaseResultComponent) generatedComponent();
            ThirdPurchaseResultActivity activity = (ThirdPurchaseResultActivity) this;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The holder is still null if onDestroy runs without onCreate having set it, and then
        // clear is skipped.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public final ActivityComponentManager getOrCreateComponentManager() {
        // Double-checked locking: the unlocked check avoids taking the lock once the manager
        // exists, and the locked check stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
