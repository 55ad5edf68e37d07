package com.calvotia.read.ui.fragment;

import P4.SlidingTabLayout;

/** A tap on a channel of the Discover tab's strip reports the channel as clicked. */
public final class DiscoverTabSelectListener implements SlidingTabLayout.OnTabSelectListener {
    public final TabDiscover2Fragment fragment;

    public DiscoverTabSelectListener(TabDiscover2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelect(int position) {
        fragment.clickTabEvent(position);
    }

    @Override
    public void onTabReselect(int position) {
    }
}
