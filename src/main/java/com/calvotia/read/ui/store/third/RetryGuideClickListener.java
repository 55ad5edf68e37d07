/*
 * Forwards a click in the retry guide dialog to one of two handlers on that dialog, passing the
 * dialog and the clicked view. Selector 0 runs the $lambda$4 handler, and any other value runs
 * $lambda$5.
 */
package com.calvotia.read.ui.store.third;

import android.view.View;

public final class RetryGuideClickListener implements View.OnClickListener {
    public final int selector;
    /**
     * The listener keeps a strong reference to this dialog, so the dialog stays reachable for as
     * long as a view holds the listener.
     */
    public final ThirdPurchaseResultActivity$showRetryGuideCustomer$dialog$1 dialog;

    public RetryGuideClickListener(ThirdPurchaseResultActivity$showRetryGuideCustomer$dialog$1 dialog, int selector) {
        this.selector = selector;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                ThirdPurchaseResultActivity$showRetryGuideCustomer$dialog$1.styleAccentBackground$lambda$6$lambda$4(this.dialog, view);
                break;
            default:
                ThirdPurchaseResultActivity$showRetryGuideCustomer$dialog$1.styleAccentBackground$lambda$6$lambda$5(this.dialog, view);
                break;
        }
    }
}
