/*
 * Builds SubRecordsViewModel instances for Dagger from a provider of PurchaseRepository; create
 * wraps the provider and get goes through newInstance.
 */
package com.calvotia.read.ui.me.sub.records;

import com.calvotia.read.data.repository.PurchaseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubRecordsViewModel_Factory implements Factory<SubRecordsViewModel> {
  private final Provider<PurchaseRepository> purchaseRepositoryProvider;

  public SubRecordsViewModel_Factory(Provider<PurchaseRepository> purchaseRepositoryProvider) {
    this.purchaseRepositoryProvider = purchaseRepositoryProvider;
  }

  @Override
  public SubRecordsViewModel get() {
    // Asks the provider for a repository on each call, so every get returns a new
    // SubRecordsViewModel.
    return newInstance(purchaseRepositoryProvider.get());
  }

  public static SubRecordsViewModel_Factory create(
      Provider<PurchaseRepository> purchaseRepositoryProvider) {
    return new SubRecordsViewModel_Factory(purchaseRepositoryProvider);
  }

  /**
   * Static path for callers that already hold a repository.
   */
  public static SubRecordsViewModel newInstance(PurchaseRepository purchaseRepository) {
    return new SubRecordsViewModel(purchaseRepository);
  }
}
