/*
 * Declares the Dagger hook that injects dependencies into a SubRecordsFragment.
 */
package com.calvotia.read.ui.me.sub.records;

public interface SubRecordsFragment_GeneratedInjector {
  void injectSubRecordsFragment(SubRecordsFragment subRecordsFragment);
}
