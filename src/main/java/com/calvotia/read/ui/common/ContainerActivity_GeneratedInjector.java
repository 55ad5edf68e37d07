/*
 * Hilt injector contract declaring the one method that injects a ContainerActivity.
 */
package com.calvotia.read.ui.common;

public interface ContainerActivity_GeneratedInjector {
  void injectContainerActivity(ContainerActivity containerActivity);
}
