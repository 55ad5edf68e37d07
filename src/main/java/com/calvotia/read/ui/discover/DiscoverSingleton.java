/*
 * Exposes one shared instance with no state, and the private constructor prevents any other
 * instance.
 */
package com.calvotia.read.ui.discover;

public final class DiscoverSingleton {
    public static final DiscoverSingleton INSTANCE = new DiscoverSingleton();

    private DiscoverSingleton() {
    }
}
