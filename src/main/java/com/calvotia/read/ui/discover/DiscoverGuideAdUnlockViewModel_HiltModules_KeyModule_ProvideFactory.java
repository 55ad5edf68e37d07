package com.calvotia.read.ui.discover;

import dagger.internal.Factory;

/**
 * Dagger factory for KeyModule's boolean. create returns one shared instance kept in a lazily
 * loaded holder class, and get and provide both delegate to KeyModule.provide, so the value is
 * always true.
 */
public final class DiscoverGuideAdUnlockViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DiscoverGuideAdUnlockViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DiscoverGuideAdUnlockViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final DiscoverGuideAdUnlockViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DiscoverGuideAdUnlockViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
