package com.calvotia.read.ui.library;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

/**
 * Subclasses must be ReadRecordFragment, because both attach paths cast this to it. The generated
 * component must implement BookCollectMarker.
 */
public abstract class HiltReadRecordFragment<VB extends A2.a_2> extends com.calvotia.common.view.BaseFragmentV2<VB> implements Q9.b_2 {

    public boolean disableGetContextFix = false;
    public boolean injected = false;
    public volatile O9.i_2 componentManager;
    public O9.l_2 contextWrapper;
    public final Object componentManagerLock = new Object();

    /**
     * Only the first call builds the wrapper and reads the flag. Later calls keep both, even after
     * a new attach.
     */
    public final void initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = new O9.l_2(super.getContext(), this);
            disableGetContextFix = L9.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field gives one manager per fragment and skips the
        // lock once it exists.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new O9.i_2(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // A detached fragment reports null unless the flag read when the wrapper was first built
        // says otherwise.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return N9.a_2.b(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Both onAttach overloads may run, so this flag keeps the block to a single run.
        // getClass() below throws if the component is null.
        if (!injected) {
            injected = true;
            BookCollectMarker component = (BookCollectMarker) generatedComponent();
            ReadRecordFragment readRecordFragment = (ReadRecordFragment)this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new O9.l_2(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        Q9.c_2.a(
                contextWrapper == null || O9.i_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");

        // This runs after the check, so the check compares against a wrapper left from an earlier
        // attach, not one built now.
        initializeComponentContext();
        if (!injected) {
            injected = true;
            BookCollectMarker component = (BookCollectMarker) generatedComponent();
            ReadRecordFragment readRecordFragment = (ReadRecordFragment)this;
            component.getClass();
        }

    }
}
