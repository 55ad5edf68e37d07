/*
 * Defines a single int constant, DEFAULT_VALUE, equal to zero.
 */
package com.calvotia.read.ui.me.settings;

public final class SettingsDefaults {
  public static final int DEFAULT_VALUE = 0;
}
