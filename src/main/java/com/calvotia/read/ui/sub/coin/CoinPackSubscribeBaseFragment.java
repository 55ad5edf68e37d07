/*
 * Hilt base for the coin pack fragment: it wraps the fragment context so that views and view
 * models resolve through a lazily built fragment component, and it runs the one-time injection
 * step on attach. onAttach creates the wrapper, and getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory then hand out Hilt-aware objects. The fields contextWrapper,
 * componentManager and injected are shared across these calls, and the wrapper is made once per
 * instance.
 */
package com.calvotia.read.ui.sub.coin;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import com.calvotia.common.view.BaseFragmentV2;

public abstract class CoinPackSubscribeBaseFragment<VB extends ViewBinding> extends BaseFragmentV2<VB> implements GeneratedComponentManager {

    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public boolean disableContextCheck = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void initComponentContext() {
        // Built only once; later calls keep the first wrapper, which is why onAttach(Activity)
        // rejects a second, different activity.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableContextCheck = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the fast path skip the lock, and the
        // second check under the lock stops two threads from each building a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach there is no base context, so null is returned unless the fix flag disables
        // this check.
        if (super.getContext() == null && !disableContextCheck) {
            return null;
        }
        initComponentContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();

        // Injection happens once; the component has no members to inject
        if (!injected) {
            injected = true;
            CoinPackSubscribeComponent component = (CoinPackSubscribeComponent) this.generatedComponent();
            CoinPackSubscribeFragment fragment = (CoinPackSubscribeFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)  {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater so that views inflated by this fragment get the component-aware
        // context wrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A repeated attach is allowed only to the activity that the existing wrapper already
        // points at.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            CoinPackSubscribeComponent component = (CoinPackSubscribeComponent) this.generatedComponent();
            CoinPackSubscribeFragment fragment = (CoinPackSubscribeFragment) this;
            component.getClass();
        }
    }
}
