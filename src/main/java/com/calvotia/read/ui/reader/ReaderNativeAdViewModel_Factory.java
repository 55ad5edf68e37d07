/*
 * Supplies ReaderNativeAdViewModel instances for Dagger. get and newInstance build a new view
 * model on each call, while create returns one shared factory held by InstanceHolder.
 */
package com.calvotia.read.ui.reader;

import dagger.internal.Factory;

public final class ReaderNativeAdViewModel_Factory implements Factory<ReaderNativeAdViewModel> {
  @Override
  public ReaderNativeAdViewModel get() {
    return newInstance();
  }

  public static ReaderNativeAdViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReaderNativeAdViewModel newInstance() {
    return new ReaderNativeAdViewModel();
  }

  private static final class InstanceHolder {
    private static final ReaderNativeAdViewModel_Factory INSTANCE = new ReaderNativeAdViewModel_Factory();
  }
}
