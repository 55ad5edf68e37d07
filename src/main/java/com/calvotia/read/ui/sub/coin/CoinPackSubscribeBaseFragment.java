package com.calvotia.read.ui.sub.coin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.calvotia.common.view.BaseFragmentV2;

/**
 * The casts in onAttach require every subclass to be a CoinPackSubscribeFragment.
 */
public abstract class CoinPackSubscribeBaseFragment<VB extends A2.a_2> extends BaseFragmentV2<VB> implements Q9.b_2 {

    public O9.l_2 contextWrapper;
    public volatile O9.i_2 componentManager;
    public boolean disableContextCheck = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void initComponentContext() {
        // Built only once; later calls keep the first wrapper and flag.
        if (contextWrapper == null) {
            contextWrapper = new O9.l_2(super.getContext(), this);
            disableContextCheck = L9.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets other threads see a fully built manager,
        // and the lock ensures only one is ever created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new O9.i_2(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach this returns null, unless the flag computed in initComponentContext
        // disabled the check.
        if (super.getContext() == null && !disableContextCheck) {
            return null;
        }
        initComponentContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return N9.a_2.b(this, super.getDefaultViewModelProviderFactory());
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
        // Cloning with a wrapped context makes inflated views receive the wrapper rather than the
        // bare context.
        return inflater.cloneInContext(new O9.l_2(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        O9.l_2 wrapper = contextWrapper;
        // Reattaching to a different activity fails this check; the same activity, or no earlier
        // wrapper, passes.
        Q9.c_2.a(
                wrapper == null || O9.i_2.b(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        // Both onAttach overloads can run, and the shared flag keeps the component step to a
        // single run.
        if (!injected) {
            injected = true;
            CoinPackSubscribeComponent component = (CoinPackSubscribeComponent) this.generatedComponent();
            CoinPackSubscribeFragment fragment = (CoinPackSubscribeFragment) this;
            component.getClass();
        }
    }
}
