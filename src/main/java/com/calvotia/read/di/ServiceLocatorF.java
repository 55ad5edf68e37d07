/*
 * Holds one eager singleton with no state or methods; its constructor is private.
 */
package com.calvotia.read.di;

public final class ServiceLocatorF {
    public static final ServiceLocatorF INSTANCE = new ServiceLocatorF();

    private ServiceLocatorF() {
    }
}
