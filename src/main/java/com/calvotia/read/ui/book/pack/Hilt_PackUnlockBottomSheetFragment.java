/*
 * Ties a bottom-sheet fragment to a Hilt fragment component. On the first attach, a context
 * wrapper bound to this fragment is built and the instance is injected; getContext and the layout
 * inflater then hand out that wrapper, so lookups made through them reach the component. The
 * component manager is built lazily on first use and shared by generatedComponent and
 * componentManager. The ViewModel factory is wrapped so Hilt can supply this fragment's
 * ViewModels. Attaching again to a different activity is rejected.
 */
package com.calvotia.read.ui.book.pack;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.calvotia.read.ui.common.FitFullScreenBottomSheet;

public abstract class Hilt_PackUnlockBottomSheetFragment<T extends ViewBinding> extends FitFullScreenBottomSheet<T> implements GeneratedComponentManager {
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    /**
     * Read from the host context only when the wrapper is first built. Until then it stays false,
     * so getContext returns null for a fragment that was never attached.
     */
    private boolean disableGetContextFix = false;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    public final FragmentComponentManager lazyComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public GeneratedComponentManager componentManager() {
        return lazyComponentManager();
    }

    @Override
    public Context getContext() {
        Context superContext = super.getContext();
        // With the fix on, a fragment whose host context is gone reports null instead of the
        // wrapper from its earlier attach. With it disabled, that old wrapper keeps being
        // returned.
        if (superContext == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public void inject() {
        // The flag is set before the component lookup, so the two onAttach overloads, which each
        // call inject, do the work only once per instance.
        if (!this.injected) {
            this.injected = true;
            PackUnlockListener injector = (PackUnlockListener) generatedComponent();
            PackUnlockBottomSheetFragment fragment = (PackUnlockBottomSheetFragment) this;
            injector.getClass();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Fails with the given message when this fragment already holds a wrapper whose activity
        // differs from the new one. A first attach, with no wrapper yet, always passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
