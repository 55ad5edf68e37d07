package com.calvotia.read.data.repository;

import com.calvotia.read.data.remote.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a fresh PurchaseRepository on every get(). Nothing is cached, so every call takes an
 * ApiService from the provider.
 */
public final class PurchaseRepository_Factory implements Factory<PurchaseRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public PurchaseRepository_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PurchaseRepository get() {
    return newInstance(apiServiceProvider.get());
  }

  public static PurchaseRepository_Factory create(Provider<ApiService> apiServiceProvider) {
    return new PurchaseRepository_Factory(apiServiceProvider);
  }

  public static PurchaseRepository newInstance(ApiService apiService) {
    return new PurchaseRepository(apiService);
  }
}
