/*
 * Enum of three unlock kinds, with no fields or behaviour beyond its constants.
 */
package com.calvotia.read.ui;

public enum UnlockType {
    H5_AD,
    REWARD_AD,
    UNKNOWN
}
