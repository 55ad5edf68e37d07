/*
 * Exposes PurchaseFlowHolder.INSTANCE as the constant Companion shared by every implementing type.
 */
package com.calvotia.read.billing.platform;

public interface PurchaseStateAccess {
    PurchaseFlowHolder Companion = PurchaseFlowHolder.INSTANCE;
}
