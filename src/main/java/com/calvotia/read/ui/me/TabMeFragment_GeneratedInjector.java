/*
 * Declares the Dagger hook that injects dependencies into a TabMeFragment.
 */
package com.calvotia.read.ui.me;

public interface TabMeFragment_GeneratedInjector {
  void injectTabMeFragment(TabMeFragment tabMeFragment);
}
