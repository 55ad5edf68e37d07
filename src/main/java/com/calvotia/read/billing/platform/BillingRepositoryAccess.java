/*
 * Exposes ProductTypeHolder.INSTANCE as the constant Companion shared by every implementing type.
 */
package com.calvotia.read.billing.platform;

public interface BillingRepositoryAccess {
    ProductTypeHolder Companion = ProductTypeHolder.INSTANCE;
}
