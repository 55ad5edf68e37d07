/*
 * Holds one int constant, DEFAULT_FLAG, whose value is zero.
 */
package com.calvotia.read.ui.reward.check.in;

public final class RewardSignConstants {
    public static final int DEFAULT_FLAG = 0;
}
