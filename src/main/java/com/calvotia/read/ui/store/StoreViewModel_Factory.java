/*
 * Builds StoreViewModel instances from a single PurchaseRepository provider. Each get() call reads
 * the provider and passes the repository to newInstance, which runs the constructor.
 */
package com.calvotia.read.ui.store;

import com.calvotia.read.data.repository.PurchaseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreViewModel_Factory implements Factory<StoreViewModel> {
  private final Provider<PurchaseRepository> purchaseRepositoryProvider;

  public StoreViewModel_Factory(Provider<PurchaseRepository> purchaseRepositoryProvider) {
    this.purchaseRepositoryProvider = purchaseRepositoryProvider;
  }

  @Override
  public StoreViewModel get() {
    // The provider is read on every call, so whether view models share a repository depends on the
    // provider's scope.
    return newInstance(purchaseRepositoryProvider.get());
  }

  public static StoreViewModel_Factory create(
      Provider<PurchaseRepository> purchaseRepositoryProvider) {
    return new StoreViewModel_Factory(purchaseRepositoryProvider);
  }

  /**
   * Static, so a view model can be built from a repository that is already resolved, without a
   * factory instance.
   */
  public static StoreViewModel newInstance(PurchaseRepository purchaseRepository) {
    return new StoreViewModel(purchaseRepository);
  }
}
