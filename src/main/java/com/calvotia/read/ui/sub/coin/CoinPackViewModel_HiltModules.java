/*
 * Registers CoinPackViewModel in two maps keyed lazily by its class. BindsModule adds the instance
 * as a ViewModel entry, and KeyModule adds a constant true under the same key.
 */
package com.calvotia.read.ui.sub.coin;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CoinPackViewModel_HiltModules {
  /**
   * Private constructor; the class only groups the two nested modules.
   */
  private CoinPackViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model to the ViewModel type in the map, so no provider body is
     * needed.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CoinPackViewModel.class)
    public abstract ViewModel binds(CoinPackViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CoinPackViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
