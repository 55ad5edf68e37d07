/*
 * Puts SubRecordsViewModel into two Dagger multibinding maps keyed lazily by its class:
 * BindsModule maps the instance as a ViewModel, and KeyModule maps the same key to true.
 */
package com.calvotia.read.ui.me.sub.records;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SubRecordsViewModel_HiltModules {
  /**
   * Never instantiated; it only holds the two modules.
   */
  private SubRecordsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SubRecordsViewModel.class)
    public abstract ViewModel binds(SubRecordsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SubRecordsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
