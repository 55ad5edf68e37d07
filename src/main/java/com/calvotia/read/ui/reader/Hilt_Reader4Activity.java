/*
 * A base activity that connects a view-binding activity to Hilt. The constructor registers an
 * injector that runs once a context is available, and a lazily created ActivityComponentManager
 * supplies the component. View models come from Hilt's default factory. The component's
 * SavedStateHandleHolder is fetched after super.onCreate and cleared in onDestroy.
 */
package com.calvotia.read.ui.reader;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.calvotia.common.view.BaseKActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_Reader4Activity<T extends ViewBinding> extends BaseKActivity<T> implements GeneratedComponentManager<Object> {
    private volatile ActivityComponentManager componentManager;
    private SavedStateHandleHolder savedStateHandleHolder;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public Hilt_Reader4Activity() {
        _initHiltInternal();
    }

    private void initSavedStateHandleHolder() {
        SavedStateHandleHolder holder = componentManagerInstance().getSavedStateHandleHolder();
        this.savedStateHandleHolder = holder;
        // An invalid holder is given this activity's default view-model creation extras, so
        // saved-state handles can be built from them.
        if (holder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    private void _initHiltInternal() {
        // Registered in the constructor so the listener is in place before the activity's context
        // becomes available during creation.
        addOnContextAvailableListener(new ReaderActivityInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInstance().generatedComponent();
    }

    public GeneratedComponentManager<Object> componentManager() {
        return componentManagerInstance();
    }

    /**
     * This method is not final, so a subclass can supply its own manager. componentManagerInstance
     * calls it only while no manager exists yet.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, so the component and its holder are requested only after the
        // base activity has run its own creation.
        initSavedStateHandleHolder();
    }

    public void inject() {
        // The flag limits injection to one run per instance, even if inject is reached again.
        if (!this.injected) {
            this.injected = true;
            Reader4Activity_GeneratedInjector injector = (Reader4Activity_GeneratedInjector) generatedComponent();
            injector.injectReader4Activity((Reader4Activity) this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        // Skips the clear when onCreate never stored a holder.
        if (holder != null) {
            holder.clear();
        }
    }

    public final ActivityComponentManager componentManagerInstance() {
        // Double-checked locking on the volatile field creates the manager once, even when several
        // threads reach it first at the same time.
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
