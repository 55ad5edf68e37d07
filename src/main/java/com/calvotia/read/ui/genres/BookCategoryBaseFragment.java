/*
 * Connects a fragment base class to Hilt. It builds one FragmentComponentManager on demand and
 * wraps the host context, so getContext and layout inflation return the component-aware wrapper.
 * Default ViewModel creation goes through Hilt's fragment factory. On the first onAttach it marks
 * itself injected and casts the component to BookCategoryEntryPoint; later attaches skip that
 * step. The Activity overload also checks that any re-attach uses the same activity the wrapper
 * already holds.
 */
package com.calvotia.read.ui.genres;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.calvotia.common.view.BaseFragmentV2;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BookCategoryBaseFragment<VB extends ViewBinding> extends BaseFragmentV2<VB> implements GeneratedComponentManager {
    /**
     * Created at most once, under lock, by generatedComponent; volatile so the unlocked null check
     * sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Set on first attach so later attaches skip the component lookup.
     */
    public boolean componentInjected = false;
    public ContextWrapper componentContext = null;
    /**
     * When true, getContext keeps returning the cached wrapper even after the real context becomes
     * null.
     */
    public boolean contextInjected = false;
    public final Object lock = new Object();

    /**
     * Creates the wrapper only once, so it stays bound to the first context seen; later contexts
     * are ignored.
     */
    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Before attach, super.getContext() is null, so null is returned rather than a wrapper
        // around null, unless the flag says to keep the cached wrapper.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The framework's default factory is passed in as the fallback for ViewModels Hilt does
        // not provide.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Must follow super.onAttach, because super.getContext() is null until the framework
        // records the context.
        initializeComponentContext();
        // the component is looked up only on the first attach
        if (!this.componentInjected) {
            this.componentInjected = true;
            BookCategoryEntryPoint entryPoint = (BookCategoryEntryPoint) generatedComponent();
            // The cast throws ClassCastException unless this object is a BookCategoryFragmentV2.
            BookCategoryFragmentV2 fragment = (BookCategoryFragmentV2) this;
            entryPoint.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater around a component wrapper so views inflated by this fragment see
        // the Hilt-aware context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Passes when no wrapper exists yet or when the wrapper wraps this activity. The
        // message states the rule that such fragments are not retained.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Runs after the check, so a wrapper from an earlier attach is reused only when its
        // activity matches.
        initializeComponentContext();
        if (!this.componentInjected) {
            this.componentInjected = true;
            BookCategoryEntryPoint entryPoint = (BookCategoryEntryPoint) generatedComponent();
            BookCategoryFragmentV2 fragment = (BookCategoryFragmentV2) this;
            entryPoint.getClass();
        }
    }
}
