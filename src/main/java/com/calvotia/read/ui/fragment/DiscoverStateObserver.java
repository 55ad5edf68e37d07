package com.calvotia.read.ui.fragment;

import androidx.lifecycle.Observer;

import kotlin.Unit;

/** The Discover tab's view model has a limited-time offer due: the tab shows it. */
public final class DiscoverStateObserver implements Observer<Unit> {
    public final TabDiscover2Fragment fragment;

    public DiscoverStateObserver(TabDiscover2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Unit unit) {
        fragment.showProduct(fragment.model.getSubProduct());
    }
}
