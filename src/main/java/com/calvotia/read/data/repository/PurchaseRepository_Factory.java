/*
 * Supplies PurchaseRepository instances for Dagger from two providers, an ApiService and an
 * ApiRequestExecutorV2. Both get() and direct construction go through newInstance, so the
 * constructor argument order lives in one place.
 */
package com.calvotia.read.data.repository;

import com.calvotia.read.data.remote.ApiService;
import com.calvotia.read.data.remote.v2.ApiRequestExecutorV2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a fresh PurchaseRepository on every get(). Nothing is cached, so every call takes its
 * dependencies from the providers.
 */
public final class PurchaseRepository_Factory implements Factory<PurchaseRepository> {
  /**
   * Stored at construction and read only when get() runs.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ApiRequestExecutorV2> apiRequestExecutorV2Provider;

  public PurchaseRepository_Factory(Provider<ApiService> apiServiceProvider,
      Provider<ApiRequestExecutorV2> apiRequestExecutorV2Provider) {
    this.apiServiceProvider = apiServiceProvider;
    this.apiRequestExecutorV2Provider = apiRequestExecutorV2Provider;
  }

  /**
   * Asks each provider once per call, ApiService first, then the executor.
   */
  @Override
  public PurchaseRepository get() {
    return newInstance(apiServiceProvider.get(), apiRequestExecutorV2Provider.get());
  }

  /**
   * Static shortcut with the same effect as calling the public constructor.
   */
  public static PurchaseRepository_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<ApiRequestExecutorV2> apiRequestExecutorV2Provider) {
    return new PurchaseRepository_Factory(apiServiceProvider, apiRequestExecutorV2Provider);
  }

  public static PurchaseRepository newInstance(ApiService apiService, ApiRequestExecutorV2 apiRequestExecutorV2) {
    return new PurchaseRepository(apiService, apiRequestExecutorV2);
  }
}
