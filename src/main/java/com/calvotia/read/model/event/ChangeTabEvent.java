package com.calvotia.read.model.event;

import com.calvotia.read.model.HomeTab;

/**
 * Carries the home tab to switch to; the tab is not null-checked.
 */
public class ChangeTabEvent {
    private final HomeTab tab;

    /** The other version's tab index, as IntentUtils' tab links give it: library, discover, genres, me. */
    public ChangeTabEvent(int oldTabIndex) {
        this(new HomeTab[]{HomeTab.Library, HomeTab.Discover, HomeTab.Genres, HomeTab.Me}[oldTabIndex]);
    }

    public ChangeTabEvent(HomeTab homeTab) {
        this.tab = homeTab;
    }

    public final HomeTab getTab() {
        return this.tab;
    }
}
