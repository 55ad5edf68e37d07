/*
 * Zero-argument supplier whose type code selects one of five static sheet actions and returns its
 * result. Codes 0 to 3 map to login, protocol, data refresh and pay-type adapter creation in that
 * order. Every other code runs the show-more action.
 */
package app.readpass.ui;

import com.calvotia.read.ui.store.third.read.pass.ReadPassSelectBottomSheet;

import kotlin.jvm.functions.Function0;

public final class ReadPassSelectProvider implements Function0 {
    public final int type;
    public final ReadPassSelectBottomSheet sheet;

    public ReadPassSelectProvider(ReadPassSelectBottomSheet sheet, int type) {
        this.type = type;
        this.sheet = sheet;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                return ReadPassSelectBottomSheet.onLoginRequest(sheet);
            case 1:
                return ReadPassSelectBottomSheet.onProtocolClick(sheet);
            case 2:
                return ReadPassSelectBottomSheet.onDataRefresh(sheet);
            case 3:
                return ReadPassSelectBottomSheet.createPayTypeAdapter(sheet);
            default:
                return ReadPassSelectBottomSheet.onShowMoreClick(sheet);
        }
    }
}
