/*
 * Hilt base for the Me tab fragment, built on BaseKFragment. It wraps the attach context, creates
 * a FragmentComponentManager through the overridable createComponentManager on first use, and runs
 * a one-time inject step from both onAttach overloads. getContext and onGetLayoutInflater hand out
 * wrapped contexts, and getDefaultViewModelProviderFactory routes ViewModel creation through
 * Hilt's fragment factory. In each attach path initializeComponentContext runs before inject, so
 * the wrapper exists before the component is first requested.
 */
package com.calvotia.read.ui.me;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.calvotia.common.view.BaseKFragment;

/**
 * A fragment that needs Hilt injection.
 */
public abstract class Hilt_TabMeFragment<T extends ViewBinding> extends BaseKFragment<T> implements
        GeneratedComponentManager
{

  private ContextWrapper componentContext;

  private boolean disableGetContextFix = false;
  private boolean injected = false;

  // Component lifecycle management
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();

  /** Creates the component manager for this fragment. */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Creates the wrapper only on the first call and reads the get-context flag from that same base
   * context.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
      // Double-checked locking: the unlocked read skips the monitor once a manager exists, and the
      // read inside the lock stops two threads from both creating one.
      if (componentManager == null) {
          synchronized (componentManagerLock) {
              if (componentManager == null) {
                  componentManager = createComponentManager();
              }
          }
      }
      return componentManager;
  }

  @Override
  public Context getContext() {
    // While the fix is on (the flag is false by default), a fragment with no base context returns
    // null before reaching initializeComponentContext. With the fix disabled, it falls through and
    // returns the wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
            this,
            super.getDefaultViewModelProviderFactory());
  }

  /** Inject the Fragment when the Fragment is attached to the parent Activity/Fragment. */
  public void inject() {
      // injected flips before the component is fetched, so a repeated attach never re-enters. The
      // casts throw ClassCastException when the component is not a TabMeFragmentComponent or this
      // is not a TabMeFragment, and getClass() throws on a null component.
      if (!injected) {
          injected = true;
          TabMeFragmentComponent component = (TabMeFragmentComponent) generatedComponent();
          TabMeFragment fragment = (TabMeFragment) this;
          component.getClass();
      }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // inject follows initializeComponentContext, so the wrapper exists before the component
    // manager is first used from attach.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater itself, so inflated views get the fragment-aware context rather than the
    // plain host context.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The component context must belong to the activity being attached.
    Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! "
                    + "Hilt Fragments should not be retained.");

    // Runs after the Activity check, so that check only ever sees a wrapper from an earlier attach
    // and never one just built from this activity.
    initializeComponentContext();
    inject();
  }
}
