/*
 * A stateless CoinPackDisplayStyle singleton, obtainable only through INSTANCE.
 */
package com.calvotia.read.ui.store.recommend.coinpack;

public final class CoinPackHiddenStyle implements CoinPackDisplayStyle {
    public static final CoinPackHiddenStyle INSTANCE = new CoinPackHiddenStyle();

    private CoinPackHiddenStyle() {
    }
}
