/*
 * Supplies values from the detail fragment on demand: mode 0 returns getRecord() and any other
 * mode returns getNeedCheckCancel(). The value is read at each invoke, not captured at
 * construction.
 */
package com.calvotia.read.ui.me.sub.records;

import kotlin.jvm.functions.Function0;

public final class PurchaseRecordDetailSupplier implements Function0 {
    public final int mode;
    public final PurchaseRecordDetailFragment fragment;

    public PurchaseRecordDetailSupplier(PurchaseRecordDetailFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return this.fragment.getRecord();
            default:
                return this.fragment.getNeedCheckCancel();
        }
    }
}
