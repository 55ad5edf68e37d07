/*
 * The component manager is created lazily, once, and shared by all callers. The constructor
 * registers inject to run when a context becomes available, so this happens before onCreate.
 * onCreate then takes the SavedStateHandleHolder from that manager and gives it creation extras if
 * it is invalid, and onDestroy clears it. The view-model factory wraps the superclass default in
 * Hilt's activity factory.
 */
package app.glue;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * MainActivity's Hilt base: builds the activity component of the glue graph on first use, so
 * MainActivity's view models come from ViewModelFactory.
 */
public abstract class BaseActivity extends com.calvotia.common.view.BaseActivity implements GeneratedComponentManagerHolder {

    /**
     * volatile lets the double-checked lock in componentManager publish a fully built manager to
     * other threads.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public SavedStateHandleHolder savedStateHandleHolder;

    public BaseActivity() {
        // Injection is deferred until a context is available rather than running in the
        // constructor.
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void inject() {
        // The flag lets the body run only once; the cast below builds the activity component and
        // throws ClassCastException if it does not implement the injector type.
        if (!injected) {
            injected = true;
            ((MainActivity_GeneratedInjector) generatedComponent()).getClass();
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        // Extras are supplied only when the holder reports itself invalid.
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The holder is set only in onCreate, so it is null if onCreate never reached that
        // assignment.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
