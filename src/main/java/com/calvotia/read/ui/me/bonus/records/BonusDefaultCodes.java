/*
 * Holds one int constant, DEFAULT_CODE, fixed at zero.
 */
package com.calvotia.read.ui.me.bonus.records;

public final class BonusDefaultCodes {
   public static final int DEFAULT_CODE = 0;
}
