/*
 * Base fragment that gives the rewards tab a Hilt component, a wrapped context and a Hilt-aware
 * view model factory. The wrapper is made lazily by initializeComponentContext, which getContext
 * and both onAttach overloads call. The component manager is built lazily under double-checked
 * locking. The injected flag runs injection once per instance, and injection does no more than the
 * two casts.
 */
package com.calvotia.read.ui.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import binding.ViewBinding;
import contextfix.ContextFixChecker;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import androidx.lifecycle.ViewModelProvider;

import com.calvotia.common.view.BaseFragmentV2;

public abstract class RewardsBaseFragment<VB extends ViewBinding> extends BaseFragmentV2<VB> implements GeneratedComponentManager {
  public ContextWrapper componentContext;

  /**
   * volatile so another thread passing the unlocked check in generatedComponent sees a fully built
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Set only when the wrapper is first created, so when true a wrapper exists and getContext
   * returns it even while the host context is null.
   */
  public boolean disableGetContextFix = false;

  public final Object componentManagerLock = new Object();

  public RewardsBaseFragment() {
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = ContextFixChecker.isFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // The first check avoids the lock once the manager exists; the second, inside the lock, stops
    // two threads from each creating one.
    if (this.componentManager == null) {
      synchronized (this.componentManagerLock) {
        if (this.componentManager == null) {
          this.componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return this.componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // injected is shared with the Activity overload, so whichever runs first does the injection
    // and the other skips it.
    if (!injected) {
      injected = true;
      // the component has nothing to inject; only the component and fragment types are checked
      RewardsComponentInjector injector = (RewardsComponentInjector) generatedComponent();
      TabRewardsFragmentV2 fragment = (TabRewardsFragmentV2) this;
      injector.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Rejects a second attach to a different activity, so a retained instance cannot keep the
    // context of the old activity.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      RewardsComponentInjector injector = (RewardsComponentInjector) generatedComponent();
      TabRewardsFragmentV2 fragment = (TabRewardsFragmentV2) this;
      injector.getClass();
    }
  }

  public boolean injected;
}
