/*
 * Declares the Dagger hook that injects dependencies into a Reader4BottomSettingsFragment.
 */
package com.calvotia.read.ui.reader;

public interface Reader4BottomSettingsFragment_GeneratedInjector {
  void injectReader4BottomSettingsFragment(
      Reader4BottomSettingsFragment reader4BottomSettingsFragment);
}
