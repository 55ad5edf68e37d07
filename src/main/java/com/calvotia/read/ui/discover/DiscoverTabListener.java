package com.calvotia.read.ui.discover;

import com.google.android.material.tabs.TabLayout;

public final class DiscoverTabListener implements com.google.android.material.tabs.b_2 {
    public final TabDiscover3Fragment fragment;

    public DiscoverTabListener(TabDiscover3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.google.android.material.tabs.b_2
    public final void a(TabLayout.a_2 tab) {
        // Null tabs are ignored on selection, while the unselect path below passes the tab on
        // unchecked.
        if (tab != null) {
            int position = tab.b;
            TabDiscover3Fragment fragment = this.fragment;
            // The selected font is applied before the click event is sent for this tab's position.
            fragment.setFont(tab, fragment.getSelectTextInfo());
            fragment.clickTabEvent(position);
            TabDiscover3Fragment.access$getBinding(fragment).tabLayout.p();
        }
    }

    @Override // com.google.android.material.tabs.b_2
    public final void b(TabLayout.a_2 tab) {
        TabDiscover3Fragment fragment = this.fragment;
        // Restores the unselected font on the tab that lost selection.
        fragment.setFont(tab, fragment.getUnSelectTextInfo());
    }
}
