/*
 * Unchecked exception that checkReady throws when the billing client is not ready.
 */
package com.calvotia.read.model.pay.v2.exception;

public class ConnectionException extends RuntimeException {

}
