package com.calvotia.read.ui.discover;

import kotlin.jvm.functions.Function0;

public final class DiscoverLazyProvider implements Function0 {
  public final int kind;
  public final TabDiscover3Fragment fragment;

  public DiscoverLazyProvider(TabDiscover3Fragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    // kind 0 yields the selected tabs' text colour and typeface. Every other kind yields the other tabs' one, so an
    // unknown kind never fails.
    switch (kind) {
      case 0:
        return fragment.getSelectTextInfo();
      default:
        return fragment.getUnSelectTextInfo();
    }
  }
}
