/*
 * Handles a click in one of two ways chosen by mode: mode 0 starts a coin pack purchase for the
 * product selected in the fragment's view model, and any other mode closes the host activity.
 */
package com.calvotia.read.ui.sub.coin;

import android.app.Activity;
import android.view.View;

import com.calvotia.read.model.entity.SubscriptionInfoBean;
import com.calvotia.read.track.KikiChannelManager;
import com.calvotia.read.ui.store.StoreViewModel;

public final class CoinPackPurchaseClickListener implements View.OnClickListener {
  public final int mode;
  public final CoinPackSubscribeFragment fragment;
  @Override
  public final void onClick(View it) {
      switch (mode) {
          case 0: {
              SubscriptionInfoBean.ProductBean product = (SubscriptionInfoBean.ProductBean) this.fragment.getViewModel().selectedProduct.getValue();
              // With no selected product the click does nothing.
              if (product != null) {
                  // The static flag is set before buying, so it already holds the fromMe value
                  // when buyCoinPack runs.
                  KikiChannelManager.fromMePurchase = (Boolean) this.fragment.fromMe.getValue();
                  this.fragment.getStoreViewModel().buyCoinPack(product);
              }
          }
          break;
          default: {
              Activity activity = this.fragment.getActivity();
              if (activity != null) {
                  activity.finish();
              }
          }
          break;
      }
  }

    public CoinPackPurchaseClickListener(CoinPackSubscribeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
}
