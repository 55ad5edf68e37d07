/*
 * Single-argument callback routing to one of eight static sheet handlers by the type code fixed at
 * construction, returning whatever the handler returns. The cast depends on the code. 1 expects a
 * UserInfoBean and 2 a PayMethod. Codes 0 and 3 to 6, and every code not listed (7 and above, or
 * negative), expect a BackgroundBuilder for the background handlers. Passing a value that does not
 * match its code throws ClassCastException, so each registration must pair its code with the value
 * type it will receive.
 */
package app.readpass.ui;

import com.calvotia.read.model.PayMethod;
import com.calvotia.read.model.entity.UserInfoBean;
import com.calvotia.read.ui.store.third.read.pass.ReadPassSelectBottomSheet;

import background.BackgroundBuilder;

import kotlin.jvm.functions.Function1;

public final class ReadPassSelectCallback implements Function1 {
    public final int type;
    public final ReadPassSelectBottomSheet sheet;

    public ReadPassSelectCallback(ReadPassSelectBottomSheet sheet, int type) {
        this.type = type;
        this.sheet = sheet;
    }

    @Override
    public final Object invoke(Object value) {
        switch (type) {
            case 0:
                return ReadPassSelectBottomSheet.applyPayTypeBackground(sheet, (BackgroundBuilder) value);
            case 1:
                return ReadPassSelectBottomSheet.onUserInfoChanged(sheet, (UserInfoBean) value);
            case 2:
                return ReadPassSelectBottomSheet.onPayMethodSelected(sheet, (PayMethod) value);
            case 3:
                return ReadPassSelectBottomSheet.applyTopCornerBackground(sheet, (BackgroundBuilder) value);
            case 4:
                return ReadPassSelectBottomSheet.applySheetBackground(sheet, (BackgroundBuilder) value);
            case 5:
                return ReadPassSelectBottomSheet.applyDarkModeBackground(sheet, (BackgroundBuilder) value);
            case 6:
                return ReadPassSelectBottomSheet.applyGradientBackground(sheet, (BackgroundBuilder) value);
            default:
                return ReadPassSelectBottomSheet.applyButtonBackground(sheet, (BackgroundBuilder) value);
        }
    }
}
