/*
 * Wraps KeyModule's constant true as a Boolean factory. create() always returns the same instance,
 * and get() and provide() both delegate to KeyModule.provide.
 */
package com.calvotia.read.ui.store;

import dagger.internal.Factory;

public final class StoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StoreViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class creates the single instance on first use by create(), and class
   * initialization guarantees it is built once even across threads.
   */
  private static final class InstanceHolder {
    private static final StoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StoreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
