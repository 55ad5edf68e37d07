/*
 * Keeps the tab text style in step with selection. A newly selected tab gets the selected style,
 * reports a click by its position and triggers an exposure check on the tab layout. The tab losing
 * selection goes back to the unselected style, and reselection does nothing.
 */
package com.calvotia.read.ui.discover;

import com.google.android.material.tabs.TabLayout;

public final class DiscoverTabSelectionListener implements TabLayout.OnTabSelectedListener {
  public final TabDiscover3Fragment fragment;

  public DiscoverTabSelectionListener(TabDiscover3Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onTabSelected(TabLayout.Tab tab) {
    if (tab != null) {
      int position = tab.getPosition();
      TabDiscover3Fragment fragment = this.fragment;
      fragment.setFont(tab, fragment.getSelectTextInfo());
      fragment.clickTabEvent(position);
      fragment.getBinding().tabLayout.checkExposure();
    }
  }

  @Override
  public final void onTabUnselected(TabLayout.Tab tab) {
    TabDiscover3Fragment fragment = this.fragment;
    fragment.setFont(tab, fragment.getUnSelectTextInfo());
  }

  @Override
  public final void onTabReselected(TabLayout.Tab tab) {
  }
}
