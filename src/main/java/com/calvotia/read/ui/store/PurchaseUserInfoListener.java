package com.calvotia.read.ui.store;

import androidx.lifecycle.A0_2;

import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.track.TrackerHelper;

import dispatchers.ContextElement;

import kotlinx.coroutines.flow.G0;

/**
 * Called once user info has been fetched after a purchase.
 */
public final class PurchaseUserInfoListener implements UserInfoManager.OnUserInfoListener {
    public final StoreViewModel viewModel;
    public final G0 uiState;

    public PurchaseUserInfoListener(StoreViewModel storeViewModel, G0 uiState) {
        this.viewModel = storeViewModel;
        this.uiState = uiState;
    }

    @Override
    public final void onFinished() {
        StoreViewModel.Companion companion = StoreViewModel.companion;
        // The tracker is flushed before the follow-up coroutine is launched in the view model's
        // scope with the given flow.
        TrackerHelper.flushTracker();
        ContextElement defaultDispatcher = kotlinx.coroutines.T_2.a;
        kotlinx.coroutines.I_2.C(A0_2.a(this.viewModel), kotlinx.coroutines.internal.p_2.a, null, new StoreViewModel$afterPurchase$1$1(this.uiState, null), 2);
    }
}
