package com.calvotia.read.ui.store.third.read.pass;

import background.BackgroundBuilder;

import com.calvotia.read.model.PayMethod;
import com.calvotia.read.model.entity.UserInfoBean;

import kotlin.jvm.functions.Function1;

/**
 * Forwards the argument to the sheet's lambda chosen by kind.
 */
public final class ReadPassSelectInvoker implements Function1 {
    public final int kind;
    public final ReadPassSelectBottomSheet sheet;

    public ReadPassSelectInvoker(ReadPassSelectBottomSheet readPassSelectBottomSheet, int i) {
        this.kind = i;
        this.sheet = readPassSelectBottomSheet;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 1 takes a UserInfoBean, kind 2 a PayMethod, and the rest a BackgroundBuilder. A
        // mismatched argument throws ClassCastException. Kind 6 has its own case, so only values
        // outside 0 to 6 reach lambda$4.
        switch (this.kind) {
            case 0:
                return ReadPassSelectBottomSheet.invoke$lambda$5(this.sheet, (BackgroundBuilder) obj);
            case 1:
                return ReadPassSelectBottomSheet.invoke$lambda$10(this.sheet, (UserInfoBean) obj);
            case 2:
                return ReadPassSelectBottomSheet.invoke$lambda$11(this.sheet, (PayMethod) obj);
            case 3:
                return ReadPassSelectBottomSheet.invoke$lambda$1(this.sheet, (BackgroundBuilder) obj);
            case 4:
                return ReadPassSelectBottomSheet.invoke$lambda$3(this.sheet, (BackgroundBuilder) obj);
            case 5:
                return ReadPassSelectBottomSheet.invoke$lambda$2(this.sheet, (BackgroundBuilder) obj);
            case 6:
                return ReadPassSelectBottomSheet.invoke$lambda$0(this.sheet, (BackgroundBuilder) obj);
            default:
                return ReadPassSelectBottomSheet.invoke$lambda$4(this.sheet, (BackgroundBuilder) obj);
        }
    }
}
