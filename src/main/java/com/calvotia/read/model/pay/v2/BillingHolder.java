/*
 * Gives the v2 billing components shared access to one BillingClient and sets which listener
 * receives its purchase updates.
 */
package com.calvotia.read.model.pay.v2;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;

public interface BillingHolder {

    BillingClient getBillingClient();

    void setPurchaseUpdateListener(PurchasesUpdatedListener listener);

}
