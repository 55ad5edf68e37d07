/*
 * Declares the Dagger hook that injects dependencies into a Reader4Activity.
 */
package com.calvotia.read.ui.reader;

public interface Reader4Activity_GeneratedInjector {
  void injectReader4Activity(Reader4Activity reader4Activity);
}
