/*
 * Wraps five no-argument static lambdas of ReadPassSelectBottomSheet in one Function0 class.
 * invoke runs the lambda chosen by kind on the bound sheet and returns its result.
 */
package com.calvotia.read.ui.store.third.read.pass;

import kotlin.jvm.functions.Function0;

/**
 * Returns the result of the sheet's lambda chosen by kind.
 */
public final class ReadPassSelectSupplier implements Function0 {
    public final int kind;
    public final ReadPassSelectBottomSheet sheet;

    public ReadPassSelectSupplier(ReadPassSelectBottomSheet readPassSelectBottomSheet, int i) {
        this.kind = i;
        this.sheet = readPassSelectBottomSheet;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 reach lambdas 9, 8, 12 and 6 in that order. Every other value, for example
        // 4 or -1, runs invoke$lambda$7.
        switch (this.kind) {
            case 0:
                return ReadPassSelectBottomSheet.invoke$lambda$9(this.sheet);
            case 1:
                return ReadPassSelectBottomSheet.invoke$lambda$8(this.sheet);
            case 2:
                return ReadPassSelectBottomSheet.invoke$lambda$12(this.sheet);
            case 3:
                return ReadPassSelectBottomSheet.invoke$lambda$6(this.sheet);
            default:
                return ReadPassSelectBottomSheet.invoke$lambda$7(this.sheet);
        }
    }
}
