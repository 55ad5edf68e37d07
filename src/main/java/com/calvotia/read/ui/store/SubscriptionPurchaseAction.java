package com.calvotia.read.ui.store;

import app.restore.BaseActivity;

import com.calvotia.read.R;
import com.calvotia.read.model.db.AdvertsConfigManager;
import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.utils.ThreadUtils;

import io.intercom.android.sdk.survey.ui.models.Answer;
import io.intercom.android.sdk.survey.ui.questiontype.choice.MultipleChoiceQuestionKt;

import logging.Logger2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.O0_2;

import state.PurchaseState;
import state.PurchaseStateHolder;

/**
 * Three unrelated actions share this class, chosen by phase: 0 is subscription success, 1 is a
 * multiple-choice answer callback, any other value resolves a PurchaseState. The types of first
 * and second depend on phase, so a mismatch fails at the cast.
 */
public final class SubscriptionPurchaseAction implements Function0 {
    public final int phase;
    public final Object first;
    public final Object second;
    public final boolean isReadPass;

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
                BaseActivity baseActivity = (BaseActivity) this.first;
                StoreViewModel storeViewModel = (StoreViewModel) this.second;
                boolean z = this.isReadPass;
                Logger2.info("StorePurchase buy subscription Play billing success: isReadPass=" + z);
                StorePurchaseUtilsKt.hideProgressDialog(baseActivity);
                StorePurchaseUtilsKt.releasePurchaseLock();
                // isReadPass picks both the toast text and which event flow the user-info listener
                // receives.
                ThreadUtils.postToast(baseActivity.getResources().getString(z ? R.string.google_subcribe_successful : R.string.topup_sub_msg));
                O0_2 events = z ? storeViewModel.couponEvents : storeViewModel.dataLoadEvents;
                UserInfoManager.getInstance().fetchUserInfo(new PurchaseUserInfoListener(storeViewModel, events));
                AdvertsConfigManager.getInstance().getClass();
                AdvertsConfigManager.fetchRemoteConfig();
                StorePurchaseUtilsKt.notifyWebIapSucceeded(baseActivity);
                return Unit.INSTANCE;
            case 1:
                Answer answer = (Answer) this.first;
                Function1 onAnswer = (Function1) this.second;
                return MultipleChoiceQuestionKt.b(this.isReadPass, answer, onAnswer);
            default:
                return PurchaseStateHolder.resolve$lambda$0((PurchaseStateHolder) this.first, (PurchaseState) this.second, this.isReadPass);
        }
    }

    /**
     * This constructor always sets phase 2, so first and second are always the holder and the
     * state.
     */
    public SubscriptionPurchaseAction(PurchaseStateHolder purchaseStateHolder, PurchaseState purchaseState, boolean z) {
        this.phase = 2;
        this.first = purchaseStateHolder;
        this.second = purchaseState;
        this.isReadPass = z;
    }
}
