/*
 * A stateless CoinPackDisplayStyle singleton, obtainable only through the INSTANCE field.
 */
package com.calvotia.read.ui.store.recommend.coinpack;

public final class CoinPackSpecialOfferStyle implements CoinPackDisplayStyle {
    public static final CoinPackSpecialOfferStyle INSTANCE = new CoinPackSpecialOfferStyle();

    private CoinPackSpecialOfferStyle() {
    }
}
