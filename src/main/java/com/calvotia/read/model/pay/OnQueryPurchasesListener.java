/*
 * Callback that receives the list of purchases returned by a purchases query.
 */
package com.calvotia.read.model.pay;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface OnQueryPurchasesListener{


    void onQueryPurchases(List<Purchase> purchaseList);

}
