/*
 * A stateless singleton reachable only through INSTANCE, because the constructor is private.
 */
package com.calvotia.read.ui.store.recommend.coinpack;

public final class CoinPackDefaultState {
    public static final CoinPackDefaultState INSTANCE = new CoinPackDefaultState();

    private CoinPackDefaultState() {
    }
}
