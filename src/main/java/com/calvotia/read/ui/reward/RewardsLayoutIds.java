/*
 * Holds a single int constant, DEFAULT, set to 0, and nothing else.
 */
package com.calvotia.read.ui.reward;

public final class RewardsLayoutIds {
    public static final int DEFAULT = 0;
}
