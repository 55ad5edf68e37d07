/*
 * Builds StartViewModel instances from two providers. Each get() call asks both providers for a
 * value and hands the pair to newInstance, which calls the view model constructor. The static
 * create and newInstance methods let a caller build either the factory or a view model directly.
 */
package com.calvotia.read.ui.start;

import com.calvotia.read.data.repository.AppRepository;
import com.calvotia.read.data.repository.ApiServiceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartViewModel_Factory implements Factory<StartViewModel> {
  /**
   * Supplies the ApiServiceRepository that becomes the first constructor argument.
   */
  private final Provider<ApiServiceRepository> userRepositoryProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  public StartViewModel_Factory(Provider<ApiServiceRepository> userRepositoryProvider,
      Provider<AppRepository> appRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.appRepositoryProvider = appRepositoryProvider;
  }

  @Override
  public StartViewModel get() {
    // Both providers are read on every call, so whether repositories are shared between view
    // models depends on how the providers are scoped, not on this factory.
    return newInstance(userRepositoryProvider.get(), appRepositoryProvider.get());
  }

  public static StartViewModel_Factory create(Provider<ApiServiceRepository> userRepositoryProvider,
      Provider<AppRepository> appRepositoryProvider) {
    return new StartViewModel_Factory(userRepositoryProvider, appRepositoryProvider);
  }

  /**
   * Static, so a view model can be built from repositories that are already resolved, without any
   * factory instance.
   */
  public static StartViewModel newInstance(ApiServiceRepository userRepository,
      AppRepository appRepository) {
    return new StartViewModel(userRepository, appRepository);
  }
}
