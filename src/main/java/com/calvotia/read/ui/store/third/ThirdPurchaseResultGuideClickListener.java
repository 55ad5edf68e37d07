/*
 * Routes clicks in the retry-guide dialog to its static positive or negative handler, passing the
 * stored dialog and the clicked view.
 */
package com.calvotia.read.ui.store.third;

import android.view.View;

public final class ThirdPurchaseResultGuideClickListener implements View.OnClickListener {
    public final int type;
    public final ThirdPurchaseResultActivity$showRetryGuideCustomer$dialog$1 dialog;

    public ThirdPurchaseResultGuideClickListener(ThirdPurchaseResultActivity$showRetryGuideCustomer$dialog$1 thirdPurchaseResultActivity$showRetryGuideCustomer$dialog$1, int i) {
        this.type = i;
        this.dialog = thirdPurchaseResultActivity$showRetryGuideCustomer$dialog$1;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only type 0 goes to the positive handler; every other value, not just 1, goes to the
        // negative one.
        switch (this.type) {
            case 0:
                ThirdPurchaseResultActivity$showRetryGuideCustomer$dialog$1.onPositiveClick(this.dialog, view);
                return;
            default:
                ThirdPurchaseResultActivity$showRetryGuideCustomer$dialog$1.onNegativeClick(this.dialog, view);
                return;
        }
    }
}
