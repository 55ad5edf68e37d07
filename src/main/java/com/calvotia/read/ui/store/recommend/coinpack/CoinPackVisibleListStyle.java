/*
 * A stateless CoinPackDisplayStyle singleton, obtainable only through INSTANCE.
 */
package com.calvotia.read.ui.store.recommend.coinpack;

public final class CoinPackVisibleListStyle implements CoinPackDisplayStyle {
    public static final CoinPackVisibleListStyle INSTANCE = new CoinPackVisibleListStyle();

    private CoinPackVisibleListStyle() {
    }
}
