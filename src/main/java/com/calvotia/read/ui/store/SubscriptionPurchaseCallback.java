/*
 * Handles the three outcomes of a subscription Play billing attempt, chosen by phase: item not
 * found, started, or canceled. Only the started phase shows the progress dialog. The other two
 * phases restore the channel source, hide the dialog, release the purchase lock and notify the web
 * side, and not-found also shows an item-not-found dialog.
 */
package com.calvotia.read.ui.store;

import androidx.appcompat.app.AppCompatActivity;

import com.calvotia.read.track.KikiChannelManager;

import logging.Logger2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SubscriptionPurchaseCallback implements Function0 {
    /**
     * 0 is item not found, 1 is started, and any other value is treated as canceled.
     */
    public final int phase;
    /**
     * Used only in the log messages; it does not change which steps run.
     */
    public final boolean isReadPass;
    public final AppCompatActivity activity;

    public SubscriptionPurchaseCallback(boolean z, AppCompatActivity baseActivity, int i) {
        this.phase = i;
        this.isReadPass = z;
        this.activity = baseActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.phase) {
            case 0:
                Logger2.warn("StorePurchase buy subscription Play billing item not found: isReadPass=" + this.isReadPass);
                // Restore, hide and release run before the item-not-found dialog, and the web side
                // is notified last.
                KikiChannelManager.restoreSource();
                AppCompatActivity baseActivity2 = this.activity;
                StorePurchaseUtilsKt.hideProgressDialog(baseActivity2);
                StorePurchaseUtilsKt.releasePurchaseLock();
                StoreExtKt.showItemNotFoundDialog(baseActivity2);
                StorePurchaseUtilsKt.notifyWebIapItemNotFound(baseActivity2);
                break;
            case 1:
                Logger2.info("StorePurchase buy subscription Play billing started: isReadPass=" + this.isReadPass);
                StorePurchaseUtilsKt.showProgressDialog(this.activity);
                break;
            default:
                Logger2.info("StorePurchase buy subscription Play billing canceled: isReadPass=" + this.isReadPass);
                KikiChannelManager.restoreSource();
                AppCompatActivity baseActivity = this.activity;
                StorePurchaseUtilsKt.hideProgressDialog(baseActivity);
                StorePurchaseUtilsKt.releasePurchaseLock();
                StorePurchaseUtilsKt.notifyWebIapCancelled(baseActivity);
                break;
        }
        return Unit.INSTANCE;
    }
}
