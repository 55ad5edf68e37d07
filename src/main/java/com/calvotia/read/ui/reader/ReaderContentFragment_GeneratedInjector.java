/*
 * Declares the method that injects dependencies into a ReaderContentFragment instance.
 */
package com.calvotia.read.ui.reader;

public interface ReaderContentFragment_GeneratedInjector {
  void injectReaderContentFragment(ReaderContentFragment readerContentFragment);
}
