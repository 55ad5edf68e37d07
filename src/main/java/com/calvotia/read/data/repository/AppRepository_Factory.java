package com.calvotia.read.data.repository;

import com.calvotia.read.data.remote.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a fresh AppRepository on every get() and caches nothing, so each call takes a new
 * ApiService from the provider.
 */
public final class AppRepository_Factory implements Factory<AppRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public AppRepository_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AppRepository get() {
    return newInstance(apiServiceProvider.get());
  }

  public static AppRepository_Factory create(Provider<ApiService> apiServiceProvider) {
    return new AppRepository_Factory(apiServiceProvider);
  }

  public static AppRepository newInstance(ApiService apiService) {
    return new AppRepository(apiService);
  }
}
