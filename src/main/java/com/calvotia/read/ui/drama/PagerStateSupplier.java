package com.calvotia.read.ui.drama;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

/**
 * kind 0 reports true only when a recycler view is present and not computing a layout. Any other
 * kind returns the panel state.
 */
public final class PagerStateSupplier implements Function0 {
    public final int kind;
    public final ShortDramaFeedAdapter owner;

    public PagerStateSupplier(ShortDramaFeedAdapter owner, int i) {
        kind = i;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        int i = kind;
        ShortDramaFeedAdapter owner = this.owner;
        switch (i) {
            case 0: {
                RecyclerView recycler = owner.getRecyclerView();
                // A null recycler view yields false instead of throwing.
                return Boolean.valueOf(recycler != null && !recycler.isComputingLayout());
            }
            default:
                return owner.getPanelState();
        }
    }
}
