/*
 * Handles the three outcomes of a consumable Play billing attempt, chosen by phase: item not
 * found, started, or canceled. Only the started phase shows the progress dialog. The other two
 * phases log, call KikiChannelManager.restoreSource, hide the dialog, release the purchase lock
 * and then notify the web side, and not-found also shows an item-not-found dialog before that
 * notice.
 */
package com.calvotia.read.ui.store;

import androidx.appcompat.app.AppCompatActivity;

import com.calvotia.read.track.KikiChannelManager;

import logging.Logger2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConsumablePurchaseCallback implements Function0 {
    /**
     * 0 is item not found, 1 is started, and any other value is treated as canceled.
     */
    public final int phase;
    public final AppCompatActivity activity;

    public ConsumablePurchaseCallback(AppCompatActivity baseActivity, int phase) {
        this.phase = phase;
        this.activity = baseActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.phase) {
            case 0:
                Logger2.warn("StorePurchase buy consumable Play billing item not found");
                KikiChannelManager.restoreSource();
                AppCompatActivity baseActivity2 = this.activity;
                // Hiding and releasing run before the item-not-found dialog and the web notice, in
                // the same order as the cancel path.
                StorePurchaseUtilsKt.hideProgressDialog(baseActivity2);
                StorePurchaseUtilsKt.releasePurchaseLock();
                StoreExtKt.showItemNotFoundDialog(baseActivity2);
                StorePurchaseUtilsKt.notifyWebIapItemNotFound(baseActivity2);
                break;
            case 1:
                Logger2.info("StorePurchase buy consumable Play billing started");
                StorePurchaseUtilsKt.showProgressDialog(this.activity);
                break;
            default:
                Logger2.info("StorePurchase buy consumable Play billing canceled");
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
