package com.calvotia.read.ui.discover;

import com.calvotia.read.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds DiscoverGuideAdUnlockViewModel for Dagger. get pulls a UserRepository from the provider
 * on every call and passes it to newInstance, so each call yields a new view model. create wraps a
 * provider in a factory, and newInstance builds the view model directly from a repository.
 */
public final class DiscoverGuideAdUnlockViewModel_Factory implements Factory<DiscoverGuideAdUnlockViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public DiscoverGuideAdUnlockViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public DiscoverGuideAdUnlockViewModel get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static DiscoverGuideAdUnlockViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new DiscoverGuideAdUnlockViewModel_Factory(userRepositoryProvider);
  }

  public static DiscoverGuideAdUnlockViewModel newInstance(UserRepository userRepository) {
    return new DiscoverGuideAdUnlockViewModel(userRepository);
  }
}
