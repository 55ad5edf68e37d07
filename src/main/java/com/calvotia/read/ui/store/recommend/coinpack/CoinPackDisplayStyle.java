/*
 * An empty marker interface implemented by the hidden, visible-list and special-offer singletons.
 */
package com.calvotia.read.ui.store.recommend.coinpack;

public interface CoinPackDisplayStyle {
}
