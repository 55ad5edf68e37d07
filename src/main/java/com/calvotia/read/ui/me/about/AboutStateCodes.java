/*
 * Holds one int constant, DEFAULT_CODE, fixed at zero.
 */
package com.calvotia.read.ui.me.about;

public final class AboutStateCodes {
   public static final int DEFAULT_CODE = 0;
}
