package com.calvotia.read.ui.store;

import com.calvotia.read.model.db.UserInfoManager;
import app.analytics.AttributionHelper;

import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * Called once user info has been fetched after a purchase.
 */
public final class PurchaseUserInfoListener implements UserInfoManager.OnUserInfoListener {
    public final StoreViewModel viewModel;
    public final MutableSharedFlow uiState;

    public PurchaseUserInfoListener(StoreViewModel storeViewModel, MutableSharedFlow uiState) {
        this.viewModel = storeViewModel;
        this.uiState = uiState;
    }

    @Override
    public final void onFinished() {
        // The tracker is flushed before the waiting screen is told the purchase flow is over.
        AttributionHelper.flushReports();
        this.uiState.tryEmit(null);
    }
}
