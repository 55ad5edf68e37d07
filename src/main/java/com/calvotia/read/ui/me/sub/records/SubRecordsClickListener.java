/*
 * One click listener class serves two screens. Mode 0 casts the held object to the cancel confirm
 * dialog and forwards the click to onCloseClicked. Any other mode casts it to SubRecordsFragment
 * and forwards the click to onViewClicked, so the held object must match the mode.
 */
package com.calvotia.read.ui.me.sub.records;

import android.view.View;

public final class SubRecordsClickListener implements View.OnClickListener {
    public final int mode;
    public final View.OnCreateContextMenuListener listener;

    public SubRecordsClickListener(View.OnCreateContextMenuListener listener, int mode) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                PurchaseRecordDetailFragment.Companion.onCloseClicked((PurchaseRecordDetailFragment.CancelConfirmDialog) this.listener, view);
                return;
            default:
                SubRecordsFragment.onViewClicked((SubRecordsFragment) this.listener, view);
                return;
        }
    }
}
