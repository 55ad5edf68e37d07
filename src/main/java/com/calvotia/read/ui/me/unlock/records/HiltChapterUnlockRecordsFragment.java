package com.calvotia.read.ui.me.unlock.records;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.calvotia.common.view.BaseFragmentV2;

/**
 * The lifecycle overrides are final, so subclasses inherit this component and context setup and
 * cannot replace it.
 */
public abstract class HiltChapterUnlockRecordsFragment<VB extends A2.a_2> extends BaseFragmentV2<VB> implements Q9.b_2 {
  public volatile O9.i_2 componentManager;

  public final Object componentManagerLock = new Object();

  public O9.l_2 componentContext;

  public boolean disableGetContextFix = false;

  public boolean injected = false;
  @Override
  public final Object generatedComponent() {
    // Double-checked locking. The field is volatile, so no thread sees a partly built manager.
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
    // Before attach this returns null, unless an earlier attach set the flag. In that case the
    // cached componentContext is returned even while detached.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  public final void initializeComponentContext() {
    // Built only once, and the flag is taken from the context seen on that first call.
    if (componentContext == null) {
      componentContext = new O9.l_2(super.getContext(), this);
      disableGetContextFix = L9.a_2.a(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Both onAttach overloads can run for one attach, and the flag limits the body to one run. It
    // is set before the casts, so a failed cast is not retried.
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
    // The check passes on first attach, or when attaching again to the same activity.
    Q9.c_2.a(componentContext == null || O9.i_2.b(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
    // A new wrapper is made on each call, so views inflated here get a context built from this
    // fragment.
    return localInflater.cloneInContext(new O9.l_2(localInflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return N9.a_2.b(
        this,
        super.getDefaultViewModelProviderFactory());
  }
}
