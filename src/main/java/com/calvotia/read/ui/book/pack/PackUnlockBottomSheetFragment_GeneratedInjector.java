/*
 * Hilt injector contract declaring the one method that injects a PackUnlockBottomSheetFragment.
 */
package com.calvotia.read.ui.book.pack;

public interface PackUnlockBottomSheetFragment_GeneratedInjector {
  void injectPackUnlockBottomSheetFragment(PackUnlockBottomSheetFragment packUnlockBottomSheetFragment);
}
