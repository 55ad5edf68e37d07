/*
 * Declares one method that injects dependencies into a given CoinPackSubscribeFragment.
 */
package com.calvotia.read.ui.sub.coin;

public interface CoinPackSubscribeFragment_GeneratedInjector {
  void injectCoinPackSubscribeFragment(CoinPackSubscribeFragment coinPackSubscribeFragment);
}
