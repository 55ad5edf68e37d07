/*
 * Holds one eager singleton with no state or methods; its constructor is private.
 */
package com.calvotia.read.di;

public final class ServiceLocatorB {
    public static final ServiceLocatorB INSTANCE = new ServiceLocatorB();

    private ServiceLocatorB() {
    }
}
