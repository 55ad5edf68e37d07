/*
 * Adapts the Play Billing client's connection callbacks to a BillingManager, forwarding both
 * disconnection and setup completion to it. A null manager turns each callback into a no-op.
 */
package com.calvotia.read.model.pay;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public class MyBillingClientStateListener implements BillingClientStateListener{


    private BillingManager billingManager;

    public MyBillingClientStateListener(BillingManager billingManager){
        this.billingManager = billingManager;
    }
    @Override
    public void onBillingServiceDisconnected() {

        if(this.billingManager != null){
            this.billingManager.billingServiceDisconnected();
        }

    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {

        if(this.billingManager != null){
            // The setup result, with its response code, goes to the manager's overload that takes
            // a BillingResult.
            this.billingManager.billingServiceDisconnected(billingResult);
        }


    }
}
