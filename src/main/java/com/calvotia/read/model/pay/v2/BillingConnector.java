/*
 * Contract for opening the billing connection, recovering from connection failures and checking
 * that the connection is ready.
 */
package com.calvotia.read.model.pay.v2;

public interface BillingConnector {

    /**
     * 与BillingClient建立链接
     */
    void startConnection();

    void handleConnectionException();

    void checkReady();

}
