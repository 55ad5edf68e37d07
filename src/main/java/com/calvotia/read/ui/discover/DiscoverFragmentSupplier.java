/*
 * Supplies one of the fragment's objects: mode 0 returns its load service and any other mode
 * returns its discover view model. The value is read from the fragment each time invoke runs.
 */
package com.calvotia.read.ui.discover;

import kotlin.jvm.functions.Function0;

public final class DiscoverFragmentSupplier implements Function0 {
    public final int mode;
    public final TabDiscover3Fragment fragment;

    public DiscoverFragmentSupplier(TabDiscover3Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return this.fragment.getLoadService();
            default:
                return this.fragment.getDiscoverViewModel();
        }
    }
}
