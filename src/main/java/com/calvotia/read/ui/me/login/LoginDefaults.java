/*
 * Holds one int constant, DEFAULT_VALUE, set to zero, and nothing else.
 */
package com.calvotia.read.ui.me.login;

public final class LoginDefaults {
  public static final int DEFAULT_VALUE = 0;
}
