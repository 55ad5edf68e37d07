package com.calvotia.read.ui.genres;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.calvotia.common.view.BaseFragmentV2;

/**
 * Base class for TabGenresFragmentV2. The attach code casts this to that class, so any other
 * subclass fails there.
 */
public abstract class TabGenresBaseFragment<VB extends ViewBinding> extends BaseFragmentV2<VB> implements F9.b_2 {
    public volatile E9.i_2 componentManager;
    public boolean componentInjected = false;
    public E9.l_2 componentContext = null;
    public boolean contextInjected = false;
    public final Object lock = new Object();

    /**
     * Builds the wrapper only once. A later attach reuses it, and the Activity overload compares
     * it with the new activity.
     */
    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new E9.l_2(super.getContext(), this);
            this.contextInjected = B9.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field publishes the manager to other threads, and
        // the lock is held only while it is first created.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new E9.i_2(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null only if the base context is null and the initialization flag is false. In
        // every other case it returns the wrapper.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return D9.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        // With an activity host, the framework's onAttach(Context) calls onAttach(Activity) as
        // well. The flag keeps the component lookup to one.
        super.onAttach(context);
        initializeComponentContext();
        // the component is looked up only on the first attach
        if (!this.componentInjected) {
            this.componentInjected = true;
            TabGenresEntryPoint entryPoint = (TabGenresEntryPoint) generatedComponent();
            TabGenresFragmentV2 fragment = (TabGenresFragmentV2) this;
            entryPoint.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater gives inflated views a context that wraps this fragment.
        return inflater.cloneInContext(new E9.l_2(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        E9.l_2 contextWrapper = this.componentContext;
        // Passes when no wrapper exists yet or when E9.i_2.b of it is this activity. The message
        // states the no-retain rule.
        F9.c_2.a(contextWrapper == null || E9.i_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.componentInjected) {
            this.componentInjected = true;
            TabGenresEntryPoint entryPoint = (TabGenresEntryPoint) generatedComponent();
            TabGenresFragmentV2 fragment = (TabGenresFragmentV2) this;
            entryPoint.getClass();
        }
    }
}
