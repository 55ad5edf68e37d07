/*
 * Singleton with only a private constructor and its INSTANCE; it holds no state.
 */
package com.calvotia.read.ui.drama;

public final class ShortDramaConfigHolder {
    public static final ShortDramaConfigHolder INSTANCE = new ShortDramaConfigHolder();

    private ShortDramaConfigHolder() {
    }
}
