/*
 * Gives the login fragment a Hilt component and a context tied to it. The first attach builds a
 * ContextWrapper from the host context and runs inject. getContext and layout inflation both hand
 * out contexts bound to this fragment, so views reach the same component. A
 * FragmentComponentManager, created lazily and once, supplies the generated component, and view
 * models come from Hilt's fragment factory.
 */
package com.calvotia.read.ui.me.login;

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

public abstract class Hilt_LoginFragment<T extends ViewBinding> extends BaseKFragment<T> implements GeneratedComponentManager {
  /**
   * Null until the first attach or getContext call, and never reset once set, so later calls reuse
   * the same wrapper.
   */
  private ContextWrapper componentContext;

  /**
   * Written only alongside componentContext, so when this is true the wrapper is already non-null.
   */
  private boolean disableGetContextFix;

  /**
   * Volatile so the unlocked first read in getComponentManager sees a fully built manager that
   * another thread published.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes the body of inject run at most once per instance, even when both onAttach overloads fire
   * for one attach.
   */
  private boolean injected = false;

  public Hilt_LoginFragment() {
    super();
  }

  private void initializeComponentContext() {
    if(componentContext==null){
    	componentContext=FragmentComponentManager.createContextWrapper(super.getContext(),this);
    	disableGetContextFix=FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }


  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A later attach to a different activity makes checkState fail with this message; a first
    // attach, or the same activity again, passes.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public Context getContext() {
    // Detached with the fix on, this returns null; with the fix disabled it falls through and
    // returns the wrapper kept from the earlier attach.
    if (super.getContext() == null && !disableGetContextFix)return null;
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a wrapper bound to this fragment, so views it inflates can reach
    // the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater,this));
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
      }

  /** Returns the component manager and creates it if necessary. */
  public final FragmentComponentManager getComponentManager() {
    if(componentManager==null){
    	synchronized(componentManagerLock){
    		// Checked again under the lock so two threads racing past the first check build only
    		// one manager.
    		if(componentManager==null){
    			componentManager=createComponentManager();
    		}
    	}
    }
    return componentManager;
  

  }

  /**
   * Looks up the generated component once; it has no members to inject into this fragment.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      LoginFragmentComponent component = (LoginFragmentComponent) generatedComponent();
      LoginFragment fragment = (LoginFragment) ((Object) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory builds the view models it knows and sends any other request to the base class
    // factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
