/*
 * Builds CoinPackViewModel instances from a single PurchaseRepository provider. Each get() call
 * reads the provider and passes the repository to newInstance, which runs the constructor.
 */
package com.calvotia.read.ui.sub.coin;

import com.calvotia.read.data.repository.PurchaseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoinPackViewModel_Factory implements Factory<CoinPackViewModel> {
  private final Provider<PurchaseRepository> purchaseRepositoryProvider;

  public CoinPackViewModel_Factory(Provider<PurchaseRepository> purchaseRepositoryProvider) {
    this.purchaseRepositoryProvider = purchaseRepositoryProvider;
  }

  @Override
  public CoinPackViewModel get() {
    // The provider is read on every call, so whether view models share a repository depends on the
    // provider's scope.
    return newInstance(purchaseRepositoryProvider.get());
  }

  public static CoinPackViewModel_Factory create(
      Provider<PurchaseRepository> purchaseRepositoryProvider) {
    return new CoinPackViewModel_Factory(purchaseRepositoryProvider);
  }

  /**
   * Static, so a view model can be built from a repository that is already resolved, without a
   * factory instance.
   */
  public static CoinPackViewModel newInstance(PurchaseRepository purchaseRepository) {
    return new CoinPackViewModel(purchaseRepository);
  }
}
