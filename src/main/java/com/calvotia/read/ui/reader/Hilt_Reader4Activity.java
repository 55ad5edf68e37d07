package com.calvotia.read.ui.reader;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.calvotia.common.view.BaseKActivity;

import injection.ActivityComponentImpl;

public abstract class Hilt_Reader4Activity<T extends A2.a_2> extends BaseKActivity<T> implements Q9.b_2 {
    private volatile O9.b_2 componentManager;
    private O9.j savedStateHandleHolder;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Registering in the constructor puts the listener in place before any context is available.
     */
    public Hilt_Reader4Activity() {
        _initHiltInternal();
    }

    private void initSavedStateHandleHolder() {
        O9.j holder = componentManagerInstance().b();
        this.savedStateHandleHolder = holder;
        if (holder.a()) {
            this.savedStateHandleHolder.b(getDefaultViewModelCreationExtras());
        }
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInstance().generatedComponent();
    }

    public Q9.b_2 componentManager() {
        return componentManagerInstance();
    }

    /**
     * This can be overridden, but componentManagerInstance calls it at most once per activity.
     */
    public O9.b_2 createComponentManager() {
        return new O9.b_2(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return N9.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedStateHandleHolder stays null until this point, and onDestroy checks for that.
        initSavedStateHandleHolder();
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // The component must be an ActivityComponentImpl or the cast throws. The flag is set
            // first, so later calls are no-ops even after a failure.
            ReaderActivityInjector injector = (ReaderActivityInjector) generatedComponent();
            ((Reader4Activity) this).readerContinueNotificationNotifier = ((ActivityComponentImpl) injector).singletonComponent.readerContinueNotificationNotifier();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        O9.j holder = this.savedStateHandleHolder;
        // This is null if onCreate never reached initSavedStateHandleHolder.
        if (holder != null) {
            holder.a = null;
        }
    }

    public final O9.b_2 componentManagerInstance() {
        // Double-checked locking on a volatile field, so concurrent callers share one manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
