package com.calvotia.read.ui.store;

import android.view.View;

import com.calvotia.read.model.entity.SubscriptionInfoBean;


/**
 * Kind 0 and every kind other than 1 run the tracked purchase path; kind 1 only opens the coin
 * pack's details.
 */
public final class ProductClickListener implements View.OnClickListener {
    public final int kind;
    public final StoreAdapter store;
    public final SubscriptionInfoBean.ProductBean product;

    public ProductClickListener(StoreAdapter productsDelegate, SubscriptionInfoBean.ProductBean productBean, int i) {
        this.kind = i;
        this.store = productsDelegate;
        this.product = productBean;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SubscriptionInfoBean.ProductBean productBean = this.product;
        StoreAdapter productsDelegate = this.store;
        switch (this.kind) {
            case 0:
                productsDelegate.trackChannel();
                // Channel tracking always runs; purchase tracking runs only when the delegate has
                // a productId.
                if (productsDelegate.productId != null) {
                    productsDelegate.trackPurchase(productBean);
                }
                // Selection happens whether or not purchase tracking ran.
                productsDelegate.storeViewModel.select(productBean);
                return;
            case 1:
                // Kind 1 skips all tracking and asks for the coin-pack screen instead of product
                // selection.
                productsDelegate.storeViewModel.getCoinPackDetailEvents().tryEmit(productBean);
                return;
            default:
                productsDelegate.trackChannel();
                if (productsDelegate.productId != null) {
                    productsDelegate.trackPurchase(productBean);
                }
                productsDelegate.storeViewModel.select(productBean);
                return;
        }
    }
}
