/*
 * Subscribe-button listener for the limited-time dialog. It tags the purchase source, then asks
 * the store view model to select the discover view model's subscription product.
 */
package com.calvotia.read.ui.dialog;

import android.view.View;

import com.calvotia.read.track.KikiChannelManager;

public final class LimitedTimeSubClickListener implements View.OnClickListener {
    public final LimitedTimeSubDialog dialog;

    public LimitedTimeSubClickListener(LimitedTimeSubDialog limitedTimeSubDialog) {
        this.dialog = limitedTimeSubDialog;
    }

    @Override
    public final void onClick(View view) {
        // The static source is set before select runs, so anything reading it during that call
        // sees this dialog's value. It stays set until something else overwrites it.
        KikiChannelManager.source = "discover_limited_time_subscription_dialog";
        LimitedTimeSubDialog limitedTimeSubDialog = this.dialog;
        limitedTimeSubDialog.getStoreViewModel().select(limitedTimeSubDialog.getDiscoverViewModel().getSubProduct());
    }
}
