/*
 * A base fragment that connects a view-binding fragment to Hilt. It creates one
 * FragmentComponentManager on first use and wraps the host context so lookups through the fragment
 * reach its component. View models are built through Hilt's default factory. On attach, the
 * wrapped context is built first and then the one-time injection block runs. After that,
 * getContext and the layout inflater both hand out wrapped contexts.
 */
package com.calvotia.read.ui.me.unlock.records;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.calvotia.common.view.BaseFragmentV2;

public abstract class HiltChapterUnlockRecordsFragment<VB extends ViewBinding> extends BaseFragmentV2<VB> implements GeneratedComponentManager {
  /**
   * The field is volatile so that the unlocked null check in generatedComponent never sees a
   * half-built manager written by another thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public ContextWrapper componentContext;

  /**
   * This stays false until the wrapped context is first built. At that point it is read from
   * Hilt's flag for the host context.
   */
  public boolean disableGetContextFix = false;

  /**
   * Guards the injection block, so attaching again does not repeat it.
   */
  public boolean injected = false;
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second check inside the lock stops two threads that both saw null from each creating
        // a manager.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // When the fragment has no host context, this returns null unless the flag turned the check
    // off. In that case the stored wrapper is still returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper is built before the injection block, so getContext already returns it while that
    // block runs.
    initializeComponentContext();
    if (!injected) {
      injected = true;
      // Nothing is injected; the casts only check the component and fragment types.
      ChapterUnlockRecordsFragmentInjector injector = (ChapterUnlockRecordsFragmentInjector) generatedComponent();
      ChapterUnlockRecordsFragment fragment = (ChapterUnlockRecordsFragment) this;
      injector.getClass();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when a later attach brings a different activity than the one the existing wrapper was
    // built on. The wrapper is created only once and is never rebuilt.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ChapterUnlockRecordsFragmentInjector injector = (ChapterUnlockRecordsFragmentInjector) generatedComponent();
      ChapterUnlockRecordsFragment fragment = (ChapterUnlockRecordsFragment) this;
      injector.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned onto a wrapper around itself, so views it inflates can reach this
    // fragment's component through their context.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the superclass default. Hilt-enabled view models get their
    // dependencies, and any others fall back to the default factory.
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }
}
