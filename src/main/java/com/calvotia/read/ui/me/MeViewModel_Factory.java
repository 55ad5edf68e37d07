/*
 * Builds MeViewModel instances for Dagger from a provider of UserRepository; create wraps the
 * provider and get goes through newInstance.
 */
package com.calvotia.read.ui.me;

import com.calvotia.read.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeViewModel_Factory implements Factory<MeViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public MeViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public MeViewModel get() {
    // Asks the provider for a repository on each call, so every get returns a new MeViewModel.
    return newInstance(userRepositoryProvider.get());
  }

  public static MeViewModel_Factory create(Provider<UserRepository> userRepositoryProvider) {
    return new MeViewModel_Factory(userRepositoryProvider);
  }

  public static MeViewModel newInstance(UserRepository userRepository) {
    return new MeViewModel(userRepository);
  }
}
