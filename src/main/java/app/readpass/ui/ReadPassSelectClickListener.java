/*
 * Click listener shared by two sheet buttons, dispatched by a fixed type code. Code 0 calls the
 * close handler. Any other value, including negatives, runs the pay handler, so an unexpected code
 * starts payment rather than closing.
 */
package app.readpass.ui;

import android.view.View;

import com.calvotia.read.ui.store.third.read.pass.ReadPassSelectBottomSheet;

public final class ReadPassSelectClickListener implements View.OnClickListener {
    public final int type;
    public final ReadPassSelectBottomSheet sheet;

    public ReadPassSelectClickListener(ReadPassSelectBottomSheet sheet, int type) {
        this.type = type;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                ReadPassSelectBottomSheet.onCloseClick(sheet, view);
                return;
            default:
                ReadPassSelectBottomSheet.onPayClick(sheet, view);
                return;
        }
    }
}
