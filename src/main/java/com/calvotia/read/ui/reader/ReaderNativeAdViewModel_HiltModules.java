/*
 * Holds two Dagger modules keyed by ReaderNativeAdViewModel's class. BindsModule adds the view
 * model to a map of ViewModel bindings, and KeyModule adds a true entry under the same key to a
 * boolean map.
 */
package com.calvotia.read.ui.reader;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ReaderNativeAdViewModel_HiltModules {
  private ReaderNativeAdViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ReaderNativeAdViewModel.class)
    public abstract ViewModel binds(ReaderNativeAdViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ReaderNativeAdViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
