package com.calvotia.read.ui.store.third.read.pass;

import background.BackgroundBuilder;

import com.calvotia.read.model.entity.UserInfoBean;

import kotlin.jvm.functions.Function1;

/**
 * Forwards the argument to the sheet's lambda chosen by kind.
 */
public final class ReadPassCommonSelectInvoker implements Function1 {
    public final int kind;
    public final ReadPassCommonSelectBottomSheet sheet;

    public ReadPassCommonSelectInvoker(ReadPassCommonSelectBottomSheet readPassCommonSelectBottomSheet, int i) {
        this.kind = i;
        this.sheet = readPassCommonSelectBottomSheet;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0 and 1 expect a BackgroundBuilder. Every other kind expects a UserInfoBean and
        // handles the user info, so a wrong argument type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return ReadPassCommonSelectBottomSheet.roundCornersBackground(this.sheet, (BackgroundBuilder) obj);
            case 1:
                return ReadPassCommonSelectBottomSheet.onStartBackground(this.sheet, (BackgroundBuilder) obj);
            default:
                return ReadPassCommonSelectBottomSheet.handleUserInfoChanged(this.sheet, (UserInfoBean) obj);
        }
    }
}
