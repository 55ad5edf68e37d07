/*
 * Declares the Dagger hook that injects dependencies into a Reader4BottomMenuFragment.
 */
package com.calvotia.read.ui.reader;

public interface Reader4BottomMenuFragment_GeneratedInjector {
  void injectReader4BottomMenuFragment(Reader4BottomMenuFragment reader4BottomMenuFragment);
}
