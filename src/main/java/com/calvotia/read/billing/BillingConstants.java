/*
 * Stateless class; the public constructor ignores its int and only delegates to the private one.
 */
package com.calvotia.read.billing;

public final class BillingConstants {

    public BillingConstants(int i) {
        this();
    }

    private BillingConstants() {
    }
}
