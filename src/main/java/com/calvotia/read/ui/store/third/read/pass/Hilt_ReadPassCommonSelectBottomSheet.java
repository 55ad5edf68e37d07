/*
 * Connects a FitFullScreenBottomSheet to Hilt's FragmentComponentManager for
 * ReadPassCommonSelectBottomSheet. On attach, either overload wraps the host context and then
 * calls inject(). getContext and onGetLayoutInflater then return or use that wrapper, giving
 * callers this fragment's component. A single manager, made on first request, serves
 * generatedComponent, componentManager and inject.
 */
package com.calvotia.read.ui.store.third.read.pass;

import dagger.hilt.android.internal.managers.FragmentComponentManager;


import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.calvotia.read.ui.common.FitFullScreenBottomSheet;

public abstract class Hilt_ReadPassCommonSelectBottomSheet<T extends ViewBinding> extends FitFullScreenBottomSheet<T> implements GeneratedComponentManager {
  /**
   * volatile because componentManagerInstance reads it without the lock before its locked second
   * check.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Flipped by the first inject() call so later calls from the other onAttach overload skip the
   * body.
   */
  private boolean injected = false;

  private ContextWrapper componentContext;

  /**
   * Set from the host context in the same step that builds componentContext. While false,
   * getContext returns null for a fragment with no host context.
   */
  private boolean disableGetContextFix;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // No host context and an unset flag yield null instead of wrapping null. With the flag true, a
    // detached fragment goes on returning the earlier wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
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
    // A wrapper kept from a previous attach must map to this activity, or the check fails with the
    // message below.
    Preconditions.checkState(componentContext == null ||
        FragmentComponentManager.findActivity(componentContext) == activity, 
        "onAttach called multiple times with different Context! " + 
        "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // The inflater is cloned into a wrapper of this fragment, so views inflated through it get a
      // fragment-bound context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public GeneratedComponentManager componentManager() {
    return componentManagerInstance();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInstance().generatedComponent();
  }

  // Creates the component manager once, guarded by double-checked locking.
  public final FragmentComponentManager componentManagerInstance() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ReadPassCommonSelectBottomSheetComponent injector = (ReadPassCommonSelectBottomSheetComponent) generatedComponent();
      ReadPassCommonSelectBottomSheet sheet = (ReadPassCommonSelectBottomSheet) this;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's default fragment factory wraps the superclass factory for view models obtained from
    // this fragment.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
