/*
 * Restyles discover tabs when the selection changes. A selected tab gets the fragment's selected
 * text style, goes through clickTabEvent with its position, and triggers a new exposure check. An
 * unselected tab gets the unselected text style.
 */
package com.calvotia.read.ui.discover;

import com.google.android.material.tabs.TabLayout;

public final class DiscoverTabListener implements TabLayout.OnTabSelectedListener {
    public final TabDiscover3Fragment fragment;

    public DiscoverTabListener(TabDiscover3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // A null tab is ignored on selection.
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
