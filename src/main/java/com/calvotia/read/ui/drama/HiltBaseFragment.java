/*
 * Dialog fragment base wired for Hilt: it wraps its context in a component-aware ContextWrapper,
 * builds its FragmentComponentManager lazily under a lock, and looks up its component once on
 * first attach. Both onAttach overloads go through initializeComponentContext and the injectedFlag
 * guard, so whichever the framework calls first does the one-time work. getContext and
 * onGetLayoutInflater hand out the wrapped context, and the default ViewModel factory is wrapped
 * by Hilt's fragment factory.
 */
package com.calvotia.read.ui.drama;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import binding.BindingContract;
import com.calvotia.common.view.BaseBottomDialogFragment;
import component.ComponentHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import contextfix.ContextFixChecker;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseFragment<VB extends BindingContract> extends BaseBottomDialogFragment<VB> implements ComponentHolder {
    public ContextWrapper componentManager;
    /**
     * volatile so the unlocked null check in generatedComponent sees a fully built manager that
     * another thread published.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    /**
     * Set from a checker on the base context when the wrapper is built; while true, getContext
     * keeps returning the wrapper even when the superclass context is null.
     */
    public boolean injected = false;
    public final Object componentLock = new Object();
    /**
     * Guards the one-time component lookup so a repeated attach does not run it again.
     */
    public boolean injectedFlag = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer test skips the lock once the manager exists, and the
        // inner test stops two threads from both creating it.
        if (generatedComponentManager == null) {
            Object obj = componentLock;
            synchronized (obj) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no base context and the flag unset, null is returned, matching an unattached
        // fragment.
        if (super.getContext() == null && !injected) {
            return null;
        }
        initializeComponentContext();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // Built only once; later calls keep the first wrapper, which is why the Activity overload
        // checks that it belongs to the same Activity.
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injected = ContextFixChecker.isContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injectedFlag) {
            injectedFlag = true;
            // The cast throws if the component is not an EpisodeSelectionInjector, and the cast
            // below throws for any subclass other than ShortDramaEpisodeSelectionDialogFragment;
            // getClass only null-checks the component.
            EpisodeSelectionInjector injector = (EpisodeSelectionInjector) generatedComponent();
            ShortDramaEpisodeSelectionDialogFragment fragment = (ShortDramaEpisodeSelectionDialogFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a ContextWrapper around the inflater instead of the plain
        // context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper = componentManager;
        // Rejects attaching to a different Activity than the one the existing wrapper was built
        // for, since that wrapper would otherwise be reused.
        Preconditions.checkState(hiltContextWrapper == null || FragmentComponentManager.findActivity(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injectedFlag) {
            injectedFlag = true;
            EpisodeSelectionInjector injector = (EpisodeSelectionInjector) generatedComponent();
            ShortDramaEpisodeSelectionDialogFragment fragment = (ShortDramaEpisodeSelectionDialogFragment) this;
            injector.getClass();
        }
    }
}
