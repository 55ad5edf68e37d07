package com.calvotia.read.ui.discover;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds two Dagger modules keyed by the view model class through LazyClassKey. BindsModule puts
 * the view model into a map of ViewModel bindings, and KeyModule puts true into a boolean map
 * under the same key. The private constructors block instantiation.
 */
public final class DiscoverGuideAdUnlockViewModel_HiltModules {
  private DiscoverGuideAdUnlockViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DiscoverGuideAdUnlockViewModel.class)
    public abstract ViewModel binds(DiscoverGuideAdUnlockViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DiscoverGuideAdUnlockViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
