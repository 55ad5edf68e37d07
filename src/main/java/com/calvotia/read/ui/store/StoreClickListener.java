/*
 * Click listener whose variant fixes the type of its target: a StoreAdapter, a coin-pack QA
 * dialog, or a StoreBottomSheetFragment, each handling the click differently.
 */
package com.calvotia.read.ui.store;

import android.view.View;

public final class StoreClickListener implements View.OnClickListener {
    public final int variant;
    public final Object target;

    public StoreClickListener(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            // Variant 0 hands the current time in milliseconds to purchaseResultFlow.a on the
            // adapter's store view model.
            case 0:
                ((StoreAdapter) this.target).storeViewModel.purchaseResultFlow.a(System.currentTimeMillis());
                return;
            case 1:
                StoreAdapter$CoinPackCardViewHolder$showQADialog$dialog$1.onButtonClick((StoreAdapter$CoinPackCardViewHolder$showQADialog$dialog$1) this.target, view);
                return;
            // Any variant above 1 treats the target as the fragment, so the wrong target type
            // throws ClassCastException on click.
            default:
                StoreBottomSheetFragment.onCloseClick((StoreBottomSheetFragment) this.target, view);
                return;
        }
    }
}
