/*
 * Gives BonusRecordsFragmentV2 its Hilt setup on top of BaseFragmentV2: a fragment-bound context
 * wrapper, a component manager built on first use and a one-time injection step. Each onAttach
 * overload creates the wrapper before injecting. getContext, the layout inflater and the default
 * view model factory all go through Hilt's wrappers. The injection steps cast this to
 * BonusRecordsFragmentV2, so only that subclass can extend this class.
 */
package com.calvotia.read.ui.me.bonus.records;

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

public abstract class BonusRecordsHiltFragment<VB extends ViewBinding> extends BaseFragmentV2<VB> implements GeneratedComponentManager {
   public ContextWrapper componentContext;
   /**
    * Volatile so that the double-checked creation in generatedComponent publishes a fully built
    * manager to other threads.
    */
   public volatile FragmentComponentManager componentManager;
   public boolean disableGetContextFix = false;
   public final Object componentManagerLock = new Object();
   /**
    * Set before the component is fetched. Both onAttach overloads check it, so injection runs at
    * most once per instance.
    */
   public boolean injected = false;

   /**
    * Only the first call wraps the context and reads the get-context flag; later calls keep both
    * values.
    */
   public final void initializeComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final Object generatedComponent() {
      // The check is repeated inside the lock so that two threads racing here create only one
      // FragmentComponentManager.
      if (this.componentManager == null) {
         synchronized(this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   @Override
   public final Context getContext() {
      // When the fix is not disabled and the base context is null, for example after detach,
      // callers get null. Otherwise the cached wrapper is returned and is created on demand.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.initializeComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the base factory so that view models requested without an explicit factory can be
      // supplied through Hilt.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      if (!this.injected) {
         this.injected = true;
         BonusRecordsEntryPoint entryPoint = (BonusRecordsEntryPoint)this.generatedComponent();
         BonusRecordsFragmentV2 fragment = (BonusRecordsFragmentV2)this;
         entryPoint.getClass();
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // The inflater is cloned with Hilt's FragmentContextWrapper bound to this fragment, so views inflated here
      // use that context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper context = this.componentContext;
      boolean sameContext;
      // A null wrapper means this is the first attach. Otherwise the wrapper's activity must be
      // the one now attaching, or checkState fails with the message below.
      if (context == null || FragmentComponentManager.findActivity(context) == activity) {
         sameContext = true;
      } else {
         sameContext = false;
      }

      Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      if (!this.injected) {
         this.injected = true;
         BonusRecordsEntryPoint entryPoint = (BonusRecordsEntryPoint)this.generatedComponent();
         BonusRecordsFragmentV2 fragment = (BonusRecordsFragmentV2)this;
         entryPoint.getClass();
      }

   }
}
