/*
 * Supplies the Hilt plumbing for AboutFragment: a context wrapper tied to the fragment, a lazily
 * created component manager and a one-time injection step. Either onAttach overload builds the
 * wrapper first and then injects. getContext and onGetLayoutInflater hand that wrapper to callers
 * and to inflated views, and the default view model factory is routed through Hilt. Subclasses
 * must be AboutFragment, because injection casts this to that type.
 */
package com.calvotia.read.ui.me.about;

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

public abstract class Hilt_AboutFragment<T extends ViewBinding> extends BaseKFragment<T> implements GeneratedComponentManager {
   /**
    * Null until the first attach, then created once and reused.
    */
   private ContextWrapper componentContext;
   private volatile FragmentComponentManager componentManager;
   /**
    * Read from Hilt's flag when the context is first wrapped. When true, getContext keeps
    * returning the cached wrapper even after the base context is gone.
    */
   private boolean disableGetContextFix = false;
   private final Object componentManagerLock = new Object();
   /**
    * Guards inject so that the two onAttach overloads, which can both run, inject only once.
    */
   private boolean injected = false;

   private void initializeComponentContext() {
      if (this.componentContext == null) {
         Context context = super.getContext();
         this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   public GeneratedComponentManager componentManager() {
      return this.lazyComponentManager();
   }

   /**
    * lazyComponentManager goes through this method, so a subclass override changes which manager
    * is created.
    */
   public FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.lazyComponentManager().generatedComponent();
   }

   @Override
   public Context getContext() {
      // With the fix enabled, a detached fragment reports no context instead of the cached
      // wrapper.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      }
      this.initializeComponentContext();
      return this.componentContext;
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the base factory so that view models requested without an explicit factory can be
      // supplied through Hilt.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public void inject() {
      if (!this.injected) {
         // The flag is set before the component is fetched, so a repeated call returns at once.
         // The generated component must implement AboutEntryPoint, or the cast fails.
         this.injected = true;
         AboutEntryPoint entryPoint = (AboutEntryPoint)this.generatedComponent();
         AboutFragment fragment = (AboutFragment)this;
         entryPoint.getClass();
      }
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // The inflater is cloned with Hilt's FragmentContextWrapper bound to this fragment, so views inflated here
      // use that context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   // Creates the component manager once, guarded by double-checked locking
   public final FragmentComponentManager lazyComponentManager() {
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      // A wrapper from an earlier attach must resolve to the activity now attaching. A different
      // activity fails the check with the message below.
      ContextWrapper context = this.componentContext;
      Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      this.inject();
   }
}
