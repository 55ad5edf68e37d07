package com.calvotia.read.ui.store.third;

import V7.x_2;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.F0_2;

import com.calvotia.common.view.BaseKActivity;

import O9.b_2;
import O9.j;

/**
 * Base activity that creates one component manager per instance on first use and feeds saved-state
 * support into view model creation.
 */
public abstract class Hilt_ThirdPurchaseResultActivity<T extends A2.a_2> extends BaseKActivity<T> implements Q9.b_2 {
    private volatile b_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private j savedStateHandleHolder;

    public Hilt_ThirdPurchaseResultActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Added in the constructor so the listener is in place before the context becomes
        // available.
        addOnContextAvailableListener(new x_2(this, 2));
    }

    private void initSavedStateHandleHolder() {
        this.savedStateHandleHolder = getOrCreateComponentManager().b();
        if (savedStateHandleHolder.a()) {
            savedStateHandleHolder.b(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getOrCreateComponentManager().generatedComponent();
    }

    public Q9.b_2 componentManager() {
        return getOrCreateComponentManager();
    }

    public b_2 createComponentManager() {
        return new b_2(this);
    }

    @Override
    public F0_2 getDefaultViewModelProviderFactory() {
        return N9.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag turns every call after the first into a no-op.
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
        // Runs after super.onCreate, once per created activity.
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The holder stays null if onCreate never got as far as setting it.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a = null;
        }
    }

    public final b_2 getOrCreateComponentManager() {
        // Double-checked locking. The volatile field lets later calls skip the lock, and the
        // second check under the lock stops two threads from each creating a manager.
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
