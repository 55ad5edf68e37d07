/*
 * Exposes PlayBillingHolder.INSTANCE as the constant Companion shared by every implementing type.
 */
package com.calvotia.read.billing.platform;

public interface BillingConnectorAccess {
    PlayBillingHolder Companion = PlayBillingHolder.INSTANCE;
}
