/*
 * Click listener that forwards a tap to the bottom-sheet fragment. The kind chosen at construction
 * picks the handler: kind 0 calls onUnlockClick, and any other kind calls onCloseClick.
 */
package com.calvotia.read.ui.book.pack;

import android.view.View;

public final class PackUnlockClickListener implements View.OnClickListener {
    public final int kind;
    public final PackUnlockBottomSheetFragment fragment;

    public PackUnlockClickListener(PackUnlockBottomSheetFragment packUnlockBottomSheetFragment, int kind) {
        this.kind = kind;
        this.fragment = packUnlockBottomSheetFragment;
    }

    @Override
    public final void onClick(View view) {
        // Every kind other than 0 falls to the close path, so a new kind needs its own case here.
        switch (this.kind) {
            case 0:
                this.fragment.onUnlockClick();
                return;
            default:
                this.fragment.onCloseClick();
                return;
        }
    }
}
