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
        // outside 0 to 6 reach the button background.
        switch (this.kind) {
            case 0:
                return ReadPassSelectBottomSheet.applyPayTypeBackground(this.sheet, (BackgroundBuilder) obj);
            case 1:
                return ReadPassSelectBottomSheet.onUserInfoChanged(this.sheet, (UserInfoBean) obj);
            case 2:
                return ReadPassSelectBottomSheet.onPayMethodSelected(this.sheet, (PayMethod) obj);
            case 3:
                return ReadPassSelectBottomSheet.applyTopCornerBackground(this.sheet, (BackgroundBuilder) obj);
            case 4:
                return ReadPassSelectBottomSheet.applySheetBackground(this.sheet, (BackgroundBuilder) obj);
            case 5:
                return ReadPassSelectBottomSheet.applyDarkModeBackground(this.sheet, (BackgroundBuilder) obj);
            case 6:
                return ReadPassSelectBottomSheet.applyGradientBackground(this.sheet, (BackgroundBuilder) obj);
            default:
                return ReadPassSelectBottomSheet.applyButtonBackground(this.sheet, (BackgroundBuilder) obj);
        }
    }
}
