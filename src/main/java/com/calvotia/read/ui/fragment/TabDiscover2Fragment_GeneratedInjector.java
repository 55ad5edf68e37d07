/*
 * Declares one method through which a TabDiscover2Fragment instance receives its injected
 * dependencies.
 */
package com.calvotia.read.ui.fragment;

public interface TabDiscover2Fragment_GeneratedInjector {
  void injectTabDiscover2Fragment(TabDiscover2Fragment tabDiscover2Fragment);
}
