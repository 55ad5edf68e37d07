/*
 * Lets one Function1 class stand for four static lambdas of CoinPackPayCommonSelectBottomSheet.
 * Each instance binds a sheet and a kind. invoke casts its argument to the type the chosen lambda
 * takes and hands back that lambda's result unchanged.
 */
package com.calvotia.read.ui.store.third.coin.pack;

import background.BackgroundBuilder;

import com.calvotia.read.model.entity.UserInfoBean;

import kotlin.jvm.functions.Function1;

/**
 * Forwards the argument to the sheet's lambda chosen by kind.
 */
public final class CoinPackPayCommonSelectInvoker implements Function1 {
    public final int kind;
    public final CoinPackPayCommonSelectBottomSheet sheet;

    public CoinPackPayCommonSelectInvoker(CoinPackPayCommonSelectBottomSheet coinPackPayCommonSelectBottomSheet, int i) {
        this.kind = i;
        this.sheet = coinPackPayCommonSelectBottomSheet;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 1 needs a UserInfoBean. Kinds 0, 2 and every other value need a BackgroundBuilder,
        // so an argument of the wrong type throws ClassCastException before any lambda runs.
        switch (this.kind) {
            case 0:
                return CoinPackPayCommonSelectBottomSheet.invoke$lambda$5(this.sheet, (BackgroundBuilder) obj);
            case 1:
                return CoinPackPayCommonSelectBottomSheet.invoke$lambda$6(this.sheet, (UserInfoBean) obj);
            case 2:
                return CoinPackPayCommonSelectBottomSheet.invoke$lambda$4(this.sheet, (BackgroundBuilder) obj);
            default:
                return CoinPackPayCommonSelectBottomSheet.invoke$lambda$7(this.sheet, (BackgroundBuilder) obj);
        }
    }
}
