package com.calvotia.read.ui.reward.check.in;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.calvotia.common.view.BaseKFragment;

/**
 * Base for RewardSignModuleFragment only: inject() casts this to that type, so any other subclass
 * fails there with ClassCastException.
 */
public abstract class Hilt_RewardSignModuleFragment<T extends A2.a_2> extends BaseKFragment<T> implements F9.b_2 {

    private ContextWrapper componentContext;

    private boolean disableGetContextFix;

    /**
     * Volatile so the unlocked null check in getOrCreateComponentManager sees a fully built
     * manager without taking the lock.
     */
    private volatile E9.i_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getOrCreateComponentManager().generatedComponent();
    }

    public F9.b_2 componentManager() {
        return getOrCreateComponentManager();
    }

    private void initializeComponentContext() {
        // Built once. Later calls keep the first wrapper and the flag value read at that time.
        if (componentContext == null) {
            componentContext = new E9.l_2(super.getContext(), this);
            disableGetContextFix = B9.a_2.a(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // The condition is always true on the first attach, because no wrapper exists yet.
        F9.c_2.a(wrappedContext == null || E9.i_2.b(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public Context getContext() {
        // While detached this returns null, unless the flag set in initializeComponentContext is
        // true.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return D9.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
        return cloneInContext.cloneInContext(new E9.l_2(cloneInContext, this));
    }

    public E9.i_2 createComponentManager() {
        return new E9.i_2(this);
    }

    /**
     * Double-checked locking, so concurrent callers get the same single manager.
     */
    public final E9.i_2 getOrCreateComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public void inject() {
        // Both onAttach overloads call inject(), so this flag keeps injection to one run per
        // instance.
        if (!injected) {
            injected = true;
            // The component has no members to inject; only the types are checked here.
            RewardSignComponent component = (RewardSignComponent) generatedComponent();
            RewardSignModuleFragment fragment = (RewardSignModuleFragment) this;
            component.getClass();
        }
    }
}
