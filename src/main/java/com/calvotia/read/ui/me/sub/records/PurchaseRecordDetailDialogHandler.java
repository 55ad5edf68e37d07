/*
 * Builds a dialog background: given a BackgroundBuilder, mode 0 hands it to buildConfirmBackground
 * and any other mode to buildCancelBackground. Both calls take the detail fragment, and the result
 * they return is passed straight back.
 */
package com.calvotia.read.ui.me.sub.records;

import background.BackgroundBuilder;

import kotlin.jvm.functions.Function1;

public final class PurchaseRecordDetailDialogHandler implements Function1 {
    public final int mode;
    public final PurchaseRecordDetailFragment fragment;

    public PurchaseRecordDetailDialogHandler(PurchaseRecordDetailFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return PurchaseRecordDetailFragment$initializeViews$4$1$3$1$1$1$dialog$1.buildConfirmBackground(this.fragment, (BackgroundBuilder) obj);
            default:
                return PurchaseRecordDetailFragment$initializeViews$4$1$3$1$1$1$dialog$1.buildCancelBackground(this.fragment, (BackgroundBuilder) obj);
        }
    }
}
