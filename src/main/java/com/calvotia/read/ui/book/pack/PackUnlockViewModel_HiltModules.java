/*
 * Two Dagger modules register PackUnlockViewModel with Hilt. BindsModule binds the instance into a
 * ViewModel map under a lazy class key, and KeyModule maps the same key to true. The private
 * constructors keep both holders from being instantiated.
 */
package com.calvotia.read.ui.book.pack;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PackUnlockViewModel_HiltModules {
  private PackUnlockViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PackUnlockViewModel.class)
    public abstract ViewModel binds(PackUnlockViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PackUnlockViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
