/*
 * Dagger factory for the KeyModule map entry of SubRecordsViewModel; get boxes the value of
 * KeyModule.provide, and create hands out one shared instance.
 */
package com.calvotia.read.ui.me.sub.records;

import dagger.internal.Factory;

public final class SubRecordsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SubRecordsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SubRecordsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initialises this holder on first use in create, so the single instance is built only
   * then.
   */
  private static final class InstanceHolder {
    private static final SubRecordsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubRecordsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
