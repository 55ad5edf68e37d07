/*
 * Base fragment that gives CoinPackSubscribeFragment a dependency-injection component and a
 * context wrapper bound to it. On attach it builds the wrapper from the host context and calls
 * inject(), whose body runs only once. getContext() and onGetLayoutInflater hand out wrapped
 * contexts, so views and lookups pass through the component. The component manager is created
 * lazily and is shared by inject() and generatedComponent(). onAttach(Activity) also checks that
 * any later attach comes from the same activity.
 */
package com.calvotia.read.ui.sub.coin;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.calvotia.common.view.BaseKFragment;

public abstract class Hilt_CoinPackSubscribeFragment<T extends ViewBinding> extends BaseKFragment<T> implements GeneratedComponentManager {
    /**
     * Built on the first attach and then reused; it is null before that.
     */
    private ContextWrapper componentContext;

    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock;

    /**
     * Read from the host context when the wrapper is built; when true, getContext keeps returning
     * the wrapper even after the host context is gone.
     */
    private boolean disableGetContextFix;

    /**
     * Both onAttach overloads call inject, and this flag makes the second call a no-op.
     */
    private boolean injected;

    public Hilt_CoinPackSubscribeFragment() {
        this.componentManagerLock = new Object();
        this.injected = false;
        this.disableGetContextFix = false;
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // super.getContext() gives the raw host context, because this class's getContext would
            // re-enter this method.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public GeneratedComponentManager componentManager() {
        return lazyComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // A detached fragment with the fix enabled reports null, the same as the base Fragment,
        // rather than a stale wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // The component has nothing to inject here; only the types are checked.
            CoinPackSubscribeComponent component = (CoinPackSubscribeComponent) generatedComponent();
            CoinPackSubscribeFragment fragment = (CoinPackSubscribeFragment) (Object) this;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Injection follows wrapper creation so the component is reached through a ready context.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a component-bound wrapper, so views inflated for this
        // fragment see the component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager lazyComponentManager() {
        // This is the same double-checked lazy creation as in the activity: lock only while unset,
        // and recheck inside the lock.
        if (componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // If a wrapper exists from an earlier attach, its activity must be the one now attaching.
        // For example, a fragment attached to activity A and later to activity B fails here.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
