/*
 * Exposes BillingClientHolder.INSTANCE as the constant Companion shared by every implementing
 * type.
 */
package com.calvotia.read.billing.platform;

public interface BillingEngineAccess {
    BillingClientHolder Companion = BillingClientHolder.INSTANCE;
}
