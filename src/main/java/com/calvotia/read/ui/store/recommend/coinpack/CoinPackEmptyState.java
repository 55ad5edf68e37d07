/*
 * A stateless singleton reachable only through INSTANCE, because the constructor is private.
 */
package com.calvotia.read.ui.store.recommend.coinpack;

public final class CoinPackEmptyState {
    public static final CoinPackEmptyState INSTANCE = new CoinPackEmptyState();

    private CoinPackEmptyState() {
    }
}
