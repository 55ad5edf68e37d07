/*
 * Empty interface; the base fragment casts its generated component to it.
 */
package com.calvotia.read.ui.sub.coin;

public interface CoinPackSubscribeComponent {
}
