package com.calvotia.read.model.event;

import com.calvotia.read.model.HomeTab;

/**
 * Carries the home tab to switch to; the tab is not null-checked.
 */
public class ChangeTabEvent {
    private final HomeTab tab;

    public ChangeTabEvent(HomeTab homeTab) {
        this.tab = homeTab;
    }

    public final HomeTab getTab() {
        return this.tab;
    }
}
