/*
 * Dispatches a click to one of two static handlers, picked by the kind fixed at construction: kind
 * 0 goes to StoreAdapter$CoinPackCardViewHolder$showQADialog$dialog$1.handleClick, and any other
 * kind goes to StoreBottomSheetFragment.handleClick.
 */
package com.calvotia.read.ui.store;

import android.view.View;

public final class ContextMenuClickListener implements View.OnClickListener {
    public final int kind;
    public final View.OnCreateContextMenuListener listener;

    public ContextMenuClickListener(View.OnCreateContextMenuListener onCreateContextMenuListener, int i) {
        this.kind = i;
        this.listener = onCreateContextMenuListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The stored listener is cast to the type its kind expects, so pairing a kind with the
        // wrong listener throws ClassCastException on the first click.
        switch (this.kind) {
            case 0:
                StoreAdapter$CoinPackCardViewHolder$showQADialog$dialog$1.handleClick((StoreAdapter$CoinPackCardViewHolder$showQADialog$dialog$1) this.listener, view);
                return;
            default:
                StoreBottomSheetFragment.handleClick((StoreBottomSheetFragment) this.listener, view);
                return;
        }
    }
}
