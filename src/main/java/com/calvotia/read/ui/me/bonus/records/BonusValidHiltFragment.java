package com.calvotia.read.ui.me.bonus.records;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.calvotia.common.view.BaseFragmentV2;

/**
 * Hilt base class for BonusValidFragmentV2. The component context and manager are created lazily,
 * and injection happens only once per instance.
 */
public abstract class BonusValidHiltFragment<VB extends A2.a_2> extends BaseFragmentV2<VB> implements F9.b_2 {
   public E9.l_2 componentContext;
   /**
    * volatile lets the first, unlocked null check in generatedComponent see a fully assigned
    * manager.
    */
   public volatile E9.i_2 componentManager;
   public boolean disableGetContextFix = false;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

   public final void initializeComponentContext() {
      // Only the first call builds the wrapper. disableGetContextFix comes from the context
      // present at that time.
      if (this.componentContext == null) {
         this.componentContext = new E9.l_2(super.getContext(), this);
         this.disableGetContextFix = B9.a_2.a(super.getContext());
      }

   }

   @Override
   public final Object generatedComponent() {
      if (this.componentManager == null) {
         synchronized(this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = new E9.i_2(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   @Override
   public final Context getContext() {
      // Returns null while no context is attached, unless disableGetContextFix was set.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.initializeComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return D9.a_2.b(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      // Guarded by injected, so calling both onAttach overloads still injects only once.
      if (!this.injected) {
         this.injected = true;
         BonusValidEntryPoint entryPoint = (BonusValidEntryPoint)this.generatedComponent();
         BonusValidFragmentV2 fragment = (BonusValidFragmentV2)this;
         entryPoint.getClass();
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // The inflater is cloned with an l_2 wrapper bound to this fragment, so views inflated here
      // use that context.
      return inflater.cloneInContext(new E9.l_2(inflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      E9.l_2 context = this.componentContext;
      boolean sameContext;
      // Only a missing component context or one built for this same activity passes the check
      // below.
      if (context == null || E9.i_2.b(context) == activity) {
         sameContext = true;
      } else {
         sameContext = false;
      }

      F9.c_2.a(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      if (!this.injected) {
         this.injected = true;
         BonusValidEntryPoint entryPoint = (BonusValidEntryPoint)this.generatedComponent();
         BonusValidFragmentV2 fragment = (BonusValidFragmentV2)this;
         entryPoint.getClass();
      }

   }
}
