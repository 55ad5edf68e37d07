/*
 * Holds the purchase listener of the current page. When none is bound, it supplies a listener that
 * only logs each event, so callers can invoke the result without a null check.
 */
package com.calvotia.read.model.pay.v2;

import app.util.LogUtils;

public class PurchaseListenerHolder {

    private PurchaseProcessor.OnPurchaseListener onPurchaseListener;

    public void bindCallback(PurchaseProcessor.OnPurchaseListener onPurchaseListener){
        this.onPurchaseListener = onPurchaseListener;
    }

    /**
     * Never returns null: with no listener bound, each call creates a new logging listener, so
     * events arriving after a page unbinds are logged rather than dropped.
     */
    public PurchaseProcessor.OnPurchaseListener getPurchaseListener(){

        if(this.onPurchaseListener != null){
            return this.onPurchaseListener;
        }
        else{
            return new PurchaseProcessor.OnPurchaseListener() {
                @Override
                public void onPurchaseStart() {
                    LogUtils.d(BillingManagerV2.TAG,"默认回调-下单开始");
                }

                @Override
                public void onPurchaseSuccess() {
                    LogUtils.d(BillingManagerV2.TAG,"默认回调-下单成功");
                }

                @Override
                public void onPurchaseFails(int code, String msg) {
                    LogUtils.d(BillingManagerV2.TAG,"默认回调-下单失败："+msg+"("+code+")");
                }

                @Override
                public void onPurchaseCancel() {
                    LogUtils.d(BillingManagerV2.TAG,"默认回调-下单取消");
                }
            };
        }
    }
}
