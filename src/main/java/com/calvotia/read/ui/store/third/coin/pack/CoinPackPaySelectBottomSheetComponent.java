/*
 * Memberless interface. inject() in Hilt_CoinPackPaySelectBottomSheet casts the fragment's
 * component to it.
 */
package com.calvotia.read.ui.store.third.coin.pack;

public interface CoinPackPaySelectBottomSheetComponent {
}
