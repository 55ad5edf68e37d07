/*
 * Declares one method that injects dependencies into a given StoreBottomSheetFragment.
 */
package com.calvotia.read.ui.store;

public interface StoreBottomSheetFragment_GeneratedInjector {
  void injectStoreBottomSheetFragment(StoreBottomSheetFragment storeBottomSheetFragment);
}
