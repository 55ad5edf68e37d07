/*
 * Creates the single BillingClient on first use and registers itself as the client's purchase
 * listener. It forwards each purchase update to whichever listener was last set.
 */
package com.calvotia.read.model.pay.v2.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.calvotia.read.App;
import com.calvotia.read.model.pay.v2.BillingHolder;

import java.util.List;

public class BillingHolderImpl implements BillingHolder, PurchasesUpdatedListener {

    private BillingClient mBillingClient;
    private PurchasesUpdatedListener purchasesUpdatedListener;

    @Override
    public BillingClient getBillingClient() {
        // Built lazily with the application context, so every caller shares one client and its
        // connection state.
        if (mBillingClient == null) {
            mBillingClient = BillingClient.newBuilder(App.getInstance())
                    .setListener(this)
                    .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                    .build();
        }
        return mBillingClient;
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
        // If no listener has been set, the update is dropped.
        if (purchasesUpdatedListener != null) {
            purchasesUpdatedListener.onPurchasesUpdated(billingResult, list);
        }
    }

    @Override
    public void setPurchaseUpdateListener(PurchasesUpdatedListener listener) {
        // Replaces any earlier listener. Passing null stops forwarding.
        purchasesUpdatedListener = listener;
    }
}
