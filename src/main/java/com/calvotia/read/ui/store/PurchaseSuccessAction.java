/*
 * Runs after a consumable Play billing purchase succeeds. It logs, hides the progress dialog,
 * releases the purchase lock and posts a toast. It then asks UserInfoManager to refetch user info
 * with a PurchaseUserInfoListener bound to the view model's data-load events, refetches the remote
 * advert config and finally notifies the web side of success.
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

public final class PurchaseSuccessAction implements Function0 {
    public final AppCompatActivity activity;
    public final StoreViewModel viewModel;

    public PurchaseSuccessAction(AppCompatActivity baseActivity, StoreViewModel storeViewModel) {
        this.activity = baseActivity;
        this.viewModel = storeViewModel;
    }

    @Override
    public final Object invoke() {
        Logger2.info("StorePurchase buy consumable Play billing success");
        AppCompatActivity baseActivity = this.activity;
        StorePurchaseUtilsKt.hideProgressDialog(baseActivity);
        StorePurchaseUtilsKt.releasePurchaseLock();
        ThreadUtils.postToast(baseActivity.getResources().getString(R.string.topup_sub_msg));
        StoreViewModel storeViewModel = this.viewModel;
        // Consumable purchases always report through the data-load events; the subscription
        // success action switches to coupon events for ReadPass.
        MutableSharedFlow dataLoadEvents = storeViewModel.getDataLoadEvents();
        UserInfoManager.getInstance().fetchUserInfo(new PurchaseUserInfoListener(storeViewModel, dataLoadEvents));
        AdvertsConfigManager.fetchRemoteConfig();
        StorePurchaseUtilsKt.notifyWebIapSucceeded(baseActivity);
        return Unit.INSTANCE;
    }
}
