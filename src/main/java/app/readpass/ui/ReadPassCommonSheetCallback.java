/*
 * Single-argument callback whose type code picks one of three static sheet handlers and returns
 * that handler's result. Codes 0 and 1 cast the argument to BackgroundBuilder for the two
 * background handlers. Any other code treats it as a UserInfoBean. An argument of the wrong class
 * makes the cast throw ClassCastException.
 */
package app.readpass.ui;

import com.calvotia.read.model.entity.UserInfoBean;
import com.calvotia.read.ui.store.third.read.pass.ReadPassCommonSelectBottomSheet;

import background.BackgroundBuilder;

import kotlin.jvm.functions.Function1;

public final class ReadPassCommonSheetCallback implements Function1 {
    public final int type;
    public final ReadPassCommonSelectBottomSheet sheet;

    public ReadPassCommonSheetCallback(ReadPassCommonSelectBottomSheet sheet, int type) {
        this.type = type;
        this.sheet = sheet;
    }

    @Override
    public final Object invoke(Object value) {
        switch (type) {
            case 0:
                return ReadPassCommonSelectBottomSheet.roundCornersBackground(sheet, (BackgroundBuilder) value);
            case 1:
                return ReadPassCommonSelectBottomSheet.onStartBackground(sheet, (BackgroundBuilder) value);
            default:
                return ReadPassCommonSelectBottomSheet.handleUserInfoChanged(sheet, (UserInfoBean) value);
        }
    }
}
