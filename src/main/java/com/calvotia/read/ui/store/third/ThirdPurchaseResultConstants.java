/*
 * Holds one public integer constant set to zero.
 */
package com.calvotia.read.ui.store.third;

public final class ThirdPurchaseResultConstants {
    public static final int DEFAULT_VALUE = 0;

}
