/*
 * Holds one eager singleton with no state or methods; its constructor is private.
 */
package com.calvotia.read.di;

public final class ServiceLocatorC {
    public static final ServiceLocatorC INSTANCE = new ServiceLocatorC();

    private ServiceLocatorC() {
    }
}
