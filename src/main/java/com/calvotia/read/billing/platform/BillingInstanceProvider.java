/*
 * Interface exposing the PurchaseQueryCompanion singleton as its constant instance.
 */
package com.calvotia.read.billing.platform;

public interface BillingInstanceProvider {

    public static final PurchaseQueryCompanion instance = PurchaseQueryCompanion.INSTANCE;
}
