/*
 * Dagger factory for KeyModule's boolean map entry. get boxes the result of KeyModule.provide,
 * which is always true. create returns one shared instance that InstanceHolder builds on first
 * use.
 */
package com.calvotia.read.ui.reader;

import dagger.internal.Factory;

public final class ReaderNativeAdViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ReaderNativeAdViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ReaderNativeAdViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ReaderNativeAdViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReaderNativeAdViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
