package com.calvotia.read.ui.discover;

import com.google.android.material.tabs.TabLayout;

public final class DiscoverTabSelectionListener implements com.google.android.material.tabs.b_2 {
  public final TabDiscover3Fragment fragment;

  public DiscoverTabSelectionListener(TabDiscover3Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a(TabLayout.a_2 tab) {
    if (tab != null) {
      int position = tab.b;
      TabDiscover3Fragment fragment = this.fragment;
      fragment.setFont(tab, fragment.getSelectTextInfo());
      fragment.clickTabEvent(position);
      TabDiscover3Fragment.access$getBinding(fragment).tabLayout.p();
    }
  }

  @Override
  public final void b(TabLayout.a_2 tab) {
    TabDiscover3Fragment fragment = this.fragment;
    fragment.setFont(tab, fragment.getUnSelectTextInfo());
  }
}
