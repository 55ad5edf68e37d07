/*
 * Interface exposing the PlayPurchaseCompanion singleton as its constant instance.
 */
package com.calvotia.read.billing.platform;

public interface PurchaseProvider {

    public static final PlayPurchaseCompanion instance = PlayPurchaseCompanion.INSTANCE;
}
