/*
 * One click listener class serves two buttons of the sheet, and the type code fixed at
 * construction picks the static handler. Code 0 calls the pay-method selection handler. Every
 * other code, including negatives, falls through to the confirm-pay handler, so an unexpected code
 * confirms payment.
 */
package app.readpass.ui;

import android.view.View;

import com.calvotia.read.ui.store.third.read.pass.ReadPassCommonSelectBottomSheet;

public final class ReadPassCommonClickListener implements View.OnClickListener {
    public final int type;
    public final ReadPassCommonSelectBottomSheet sheet;

    public ReadPassCommonClickListener(ReadPassCommonSelectBottomSheet sheet, int type) {
        this.type = type;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                ReadPassCommonSelectBottomSheet.onSelectPayMethodClick(sheet, view);
                return;
            default:
                ReadPassCommonSelectBottomSheet.onConfirmPayClick(sheet, view);
                return;
        }
    }
}
