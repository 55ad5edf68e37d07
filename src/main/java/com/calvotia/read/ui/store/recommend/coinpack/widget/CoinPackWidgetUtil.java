package com.calvotia.read.ui.store.recommend.coinpack.widget;

/**
 * Holds no state, so every instance is interchangeable.
 */
public final class CoinPackWidgetUtil {

    // The argument only marks this constructor and is ignored.
    public CoinPackWidgetUtil(int marker) {
        // Hands off to the private constructor, so both paths build the same empty object.
        this();
    }

    private CoinPackWidgetUtil() {
    }

}
