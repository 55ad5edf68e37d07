package com.calvotia.read.ui.me.unlock.records;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.calvotia.common.view.BaseFragmentV2;

/**
 * The lifecycle overrides are final, so subclasses get this component and context setup unchanged.
 */
public abstract class HiltChapterUnlockRecordsPageFragment<VB extends A2.a_2> extends BaseFragmentV2<VB> implements Q9.b_2 {
  public volatile O9.i_2 componentManager;

  public final Object componentManagerLock = new Object();

  public O9.l_2 componentContext;

  public boolean disableGetContextFix = false;

  public boolean injected = false;
  @Override
  public final Object generatedComponent() {
    // Double-checked locking. The field is volatile, so a second thread sees either null or a
    // fully built manager.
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
    // Returns null while detached, unless the flag was set on an earlier attach. Then the cached
    // context is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  public final void initializeComponentContext() {
    // Built once, and the flag depends on the context present at that first call.
    if (componentContext == null) {
      componentContext = new O9.l_2(super.getContext(), this);
      disableGetContextFix = L9.a_2.a(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // The flag keeps the body to one run when both overloads fire for one attach. It is set before
    // the casts, so a failed cast is not retried.
    if (!injected) {
      injected = true;
      // Nothing is injected; the casts only check the component and fragment types.
      ChapterUnlockRecordsPageFragmentInjector injector = (ChapterUnlockRecordsPageFragmentInjector) generatedComponent();
      ChapterUnlockRecordsPageFragment fragment = (ChapterUnlockRecordsPageFragment) this;
      injector.getClass();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // The check passes on first attach, or when the same activity attaches again.
    Q9.c_2.a(componentContext == null || O9.i_2.b(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ChapterUnlockRecordsPageFragmentInjector injector = (ChapterUnlockRecordsPageFragmentInjector) generatedComponent();
      ChapterUnlockRecordsPageFragment fragment = (ChapterUnlockRecordsPageFragment) this;
      injector.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // A fresh wrapper per call gives inflated views a context built from this fragment.
    return localInflater.cloneInContext(new O9.l_2(localInflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return N9.a_2.b(
        this,
        super.getDefaultViewModelProviderFactory());
  }
}
