/*
 * Declares one method that injects dependencies into a given StartActivity.
 */
package com.calvotia.read.ui.start;

public interface StartActivity_GeneratedInjector {
  void injectStartActivity(StartActivity startActivity);
}
