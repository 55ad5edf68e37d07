/*
 * Dagger factory for KeyModule's flag. get() and the static provide() both return
 * KeyModule.provide(), and create() returns one shared instance kept in a nested holder class that
 * loads on first use.
 */
package com.calvotia.read.ui.book.pack;

import dagger.internal.Factory;

public final class PackUnlockViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PackUnlockViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PackUnlockViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PackUnlockViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PackUnlockViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
