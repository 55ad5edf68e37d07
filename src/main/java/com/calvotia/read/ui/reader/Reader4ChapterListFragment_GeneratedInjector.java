/*
 * Declares the Dagger hook that injects dependencies into a Reader4ChapterListFragment.
 */
package com.calvotia.read.ui.reader;

public interface Reader4ChapterListFragment_GeneratedInjector {
  void injectReader4ChapterListFragment(Reader4ChapterListFragment reader4ChapterListFragment);
}
