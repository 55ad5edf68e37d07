/*
 * Supplies one fragment argument lazily, chosen by mode: mode 0 yields the Boolean under
 * "is_from_me" and any other mode the String under "selected_product_id". The arguments are read
 * afresh on every invoke.
 */
package com.calvotia.read.ui.sub.coin;

import android.os.BaseBundle;

import kotlin.jvm.functions.Function0;

public final class CoinPackArgumentProvider implements Function0 {
  public final int mode;
  public final CoinPackSubscribeFragment fragment;
  @Override
  public final Object invoke() {
      switch (mode) {
          case 0: {
              BaseBundle arguments = this.fragment.getArguments();
              // With no arguments bundle the result is false rather than null.
              return arguments != null ? arguments.getBoolean("is_from_me") : false;
          }
          default: {
              BaseBundle arguments = this.fragment.getArguments();
              return arguments != null ? arguments.getString("selected_product_id") : null;
          }
      }
  }

    public CoinPackArgumentProvider(CoinPackSubscribeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
}
