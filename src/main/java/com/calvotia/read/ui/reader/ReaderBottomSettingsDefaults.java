/*
 * Holds a single constant: a default index of zero.
 */
package com.calvotia.read.ui.reader;

public final class ReaderBottomSettingsDefaults {
  public static final int DEFAULT_INDEX = 0;
}
