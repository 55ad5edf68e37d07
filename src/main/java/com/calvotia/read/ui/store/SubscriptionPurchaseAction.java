/*
 * Runs the subscription Play billing success steps when phase is 0 and does nothing for any other
 * phase. isReadPass picks both the toast text and the view model flow that
 * PurchaseUserInfoListener later receives: coupon events for ReadPass and data-load events
 * otherwise. The remaining steps match the consumable success path: hide the dialog, release the
 * lock, refetch user info and the remote advert config, then notify the web side.
 */
package com.calvotia.read.ui.store;

import androidx.appcompat.app.AppCompatActivity;

import com.calvotia.read.R;
import com.calvotia.read.model.db.AdvertsConfigManager;
import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.utils.ThreadUtils;

import logging.Logger2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableSharedFlow;


/**
 * Subscription success callback; phase 0 is the only phase the store builds. The types of first
 * and second depend on phase, so a mismatch fails at the cast.
 */
public final class SubscriptionPurchaseAction implements Function0 {
    public final int phase;
    public final Object first;
    public final Object second;
    public final boolean isReadPass;

    /**
     * Argument order differs from field order: z becomes isReadPass, obj becomes first and obj2
     * becomes second, so phase 0 needs the activity as obj and the view model as obj2.
     */
    public SubscriptionPurchaseAction(boolean z, Object obj, Object obj2, int i) {
        this.phase = i;
        this.isReadPass = z;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.phase) {
            case 0:
                AppCompatActivity baseActivity = (AppCompatActivity) this.first;
                StoreViewModel storeViewModel = (StoreViewModel) this.second;
                boolean z = this.isReadPass;
                Logger2.info("StorePurchase buy subscription Play billing success: isReadPass=" + z);
                StorePurchaseUtilsKt.hideProgressDialog(baseActivity);
                StorePurchaseUtilsKt.releasePurchaseLock();
                // Example: isReadPass true shows google_subcribe_successful, while false shows the
                // same topup_sub_msg that a consumable purchase shows.
                ThreadUtils.postToast(baseActivity.getResources().getString(z ? R.string.google_subcribe_successful : R.string.topup_sub_msg));
                MutableSharedFlow events = z ? storeViewModel.getCouponEvents() : storeViewModel.getDataLoadEvents();
                UserInfoManager.getInstance().fetchUserInfo(new PurchaseUserInfoListener(storeViewModel, events));
                AdvertsConfigManager.fetchRemoteConfig();
                StorePurchaseUtilsKt.notifyWebIapSucceeded(baseActivity);
                return Unit.INSTANCE;
            // Non-zero phases skip every step, including hiding the dialog and releasing the lock.
            default:
                return Unit.INSTANCE;
        }
    }
}
