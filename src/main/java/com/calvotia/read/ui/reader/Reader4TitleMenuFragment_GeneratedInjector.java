/*
 * Declares the Dagger hook that injects dependencies into a Reader4TitleMenuFragment.
 */
package com.calvotia.read.ui.reader;

public interface Reader4TitleMenuFragment_GeneratedInjector {
  void injectReader4TitleMenuFragment(Reader4TitleMenuFragment reader4TitleMenuFragment);
}
