/*
 * Holds one int constant, DEFAULT, whose value is zero.
 */
package com.calvotia.read.ui.sub.coin;

public final class CoinPackConstants {
  public static final int DEFAULT = 0;
}
