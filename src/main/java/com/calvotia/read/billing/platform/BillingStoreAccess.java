/*
 * Exposes BillingHolder.INSTANCE as the constant Companion shared by every implementing type.
 */
package com.calvotia.read.billing.platform;

public interface BillingStoreAccess {
    BillingHolder Companion = BillingHolder.INSTANCE;
}
