package com.calvotia.read.ui.reader;

/**
 * Hilt entry point that injects the fields of ReaderEndFragment.
 */
public interface ReaderEndFragment_GeneratedInjector {
  void injectReaderEndFragment(ReaderEndFragment readerEndFragment);
}
