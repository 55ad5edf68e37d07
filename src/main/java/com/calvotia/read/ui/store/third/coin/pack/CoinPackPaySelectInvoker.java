/*
 * Puts seven static lambdas of CoinPackPaySelectBottomSheet behind one Function1 type. The kind
 * stored at construction picks the lambda, and invoke casts its argument to that lambda's
 * parameter type. The lambda's return value goes straight back to the caller.
 */
package com.calvotia.read.ui.store.third.coin.pack;

import background.BackgroundBuilder;

import com.calvotia.read.model.PayMethod;
import com.calvotia.read.model.entity.UserInfoBean;

import kotlin.jvm.functions.Function1;

/**
 * Forwards the argument to the sheet's lambda chosen by kind.
 */
public final class CoinPackPaySelectInvoker implements Function1 {
    public final int kind;
    public final CoinPackPaySelectBottomSheet sheet;

    public CoinPackPaySelectInvoker(CoinPackPaySelectBottomSheet coinPackPaySelectBottomSheet, int i) {
        this.kind = i;
        this.sheet = coinPackPaySelectBottomSheet;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 1 takes a UserInfoBean and kind 2 a PayMethod. Kinds 0, 3, 4, 5 and any value
        // outside 0 to 5 take a BackgroundBuilder, so passing another type throws
        // ClassCastException. For example, kind 9 lands on invoke$lambda$0.
        switch (this.kind) {
            case 0:
                return CoinPackPaySelectBottomSheet.invoke$lambda$5(this.sheet, (BackgroundBuilder) obj);
            case 1:
                return CoinPackPaySelectBottomSheet.invoke$lambda$10(this.sheet, (UserInfoBean) obj);
            case 2:
                return CoinPackPaySelectBottomSheet.invoke$lambda$11(this.sheet, (PayMethod) obj);
            case 3:
                return CoinPackPaySelectBottomSheet.invoke$lambda$1(this.sheet, (BackgroundBuilder) obj);
            case 4:
                return CoinPackPaySelectBottomSheet.invoke$lambda$3(this.sheet, (BackgroundBuilder) obj);
            case 5:
                return CoinPackPaySelectBottomSheet.invoke$lambda$2(this.sheet, (BackgroundBuilder) obj);
            default:
                return CoinPackPaySelectBottomSheet.invoke$lambda$0(this.sheet, (BackgroundBuilder) obj);
        }
    }
}
