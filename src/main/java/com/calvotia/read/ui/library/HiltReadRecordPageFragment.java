/*
 * Gives a view-binding fragment Hilt support. It wraps the host context once, creates the
 * FragmentComponentManager on first request under a lock, and performs an injection step on the
 * first attach with the component cast to ReadRecordMarker. Attach order matters: the wrapper is
 * prepared before injection in both overloads, and the Activity overload first checks that any
 * earlier wrapper belongs to the same Activity. Context, inflater and ViewModel factory are
 * overridden so that callers receive Hilt-aware versions.
 */
package com.calvotia.read.ui.library;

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

public abstract class HiltReadRecordPageFragment<VB extends ViewBinding> extends com.calvotia.common.view.BaseFragmentV2<VB> implements GeneratedComponentManager {

    /**
     * Governs whether getContext may return the cached wrapper when no base context is present; it
     * is assigned only alongside the wrapper.
     */
    public boolean disableGetContextFix = false;
    public boolean injected = false;
    /**
     * Guarded by componentManagerLock on creation; volatile so readers outside the lock see it
     * once it is assigned.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    public final Object componentManagerLock = new Object();

    public final void initializeComponentContext() {
        // Builds the wrapper from the current base context only once, so every later call returns
        // that same object.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The first check avoids locking on every call, and the recheck under the lock keeps
        // creation to one manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With the fix active, no base context means no context is returned. With the fix
        // disabled, the earlier wrapper is still returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // The first attach sets the flag and then casts. A component that is not a
        // ReadRecordMarker, or an instance that is not a ReadRecordPageFragment, throws
        // ClassCastException, and getClass() throws on a null component.
        if (!injected) {
            injected = true;
            ReadRecordMarker component = (ReadRecordMarker) generatedComponent();
            ReadRecordPageFragment readRecordPageFragment = (ReadRecordPageFragment)this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned over a wrapper of itself, so layouts inflated for this fragment
        // get the fragment-aware context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Throws IllegalStateException when a wrapper already exists and its Activity differs from
        // the one passed in.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");

        initializeComponentContext();
        if (!injected) {
            injected = true;
            ReadRecordMarker component = (ReadRecordMarker) generatedComponent();
            ReadRecordPageFragment readRecordPageFragment = (ReadRecordPageFragment)this;
            component.getClass();
        }

    }
}
