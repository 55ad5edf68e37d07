/*
 * Supplies AppRepository instances to Dagger from three providers: one ApiService, one
 * ApiServiceV2 and one ApiRequestExecutorV2. The providers are fixed when the factory is built.
 * Both get() and the static newInstance reach the same constructor call, so the dependency order
 * is defined in one place.
 */
package com.calvotia.read.data.repository;

import com.calvotia.read.data.remote.ApiService;
import com.calvotia.read.data.remote.v2.ApiRequestExecutorV2;
import com.calvotia.read.data.remote.v2.ApiServiceV2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a fresh AppRepository on every get() and caches nothing, so each call takes new
 * dependencies from the providers.
 */
public final class AppRepository_Factory implements Factory<AppRepository> {
  /**
   * Held for the factory's lifetime and asked for a value only when get() runs, never at
   * construction.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ApiServiceV2> apiServiceV2Provider;

  private final Provider<ApiRequestExecutorV2> apiRequestExecutorV2Provider;

  public AppRepository_Factory(Provider<ApiService> apiServiceProvider,
      Provider<ApiServiceV2> apiServiceV2Provider, Provider<ApiRequestExecutorV2> apiRequestExecutorV2Provider) {
    this.apiServiceProvider = apiServiceProvider;
    this.apiServiceV2Provider = apiServiceV2Provider;
    this.apiRequestExecutorV2Provider = apiRequestExecutorV2Provider;
  }

  /**
   * Calls the three providers in argument order, one get() each, then delegates to newInstance.
   */
  @Override
  public AppRepository get() {
    return newInstance(apiServiceProvider.get(), apiServiceV2Provider.get(), apiRequestExecutorV2Provider.get());
  }

  /**
   * Static entry point with the same effect as the public constructor.
   */
  public static AppRepository_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<ApiServiceV2> apiServiceV2Provider, Provider<ApiRequestExecutorV2> apiRequestExecutorV2Provider) {
    return new AppRepository_Factory(apiServiceProvider, apiServiceV2Provider, apiRequestExecutorV2Provider);
  }

  /**
   * Builds the repository from dependencies that are already resolved, so a caller holding them
   * skips the providers.
   */
  public static AppRepository newInstance(ApiService apiService, ApiServiceV2 apiServiceV2,
      ApiRequestExecutorV2 apiRequestExecutorV2) {
    return new AppRepository(apiService, apiServiceV2, apiRequestExecutorV2);
  }
}
