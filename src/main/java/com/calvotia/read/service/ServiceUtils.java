/*
 * Empty final class: the public constructor ignores its int and delegates to the private one.
 */
package com.calvotia.read.service;

public final class ServiceUtils {
    public ServiceUtils(int i) {
        this();
    }

    private ServiceUtils() {
    }

}
