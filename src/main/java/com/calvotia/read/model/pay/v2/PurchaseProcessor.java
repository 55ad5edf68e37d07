/*
 * Contract for launching consumable and non-consumable Google Play purchases from an activity.
 * Nested callbacks cover purchase progress, product lookup and server order creation.
 */
package com.calvotia.read.model.pay.v2;

import android.app.Activity;

import com.calvotia.read.model.entity.OrderInfoBean;
import com.calvotia.read.model.pay.v2.entity.PlayProduct;

import java.util.Map;

public interface PurchaseProcessor {

    <T extends PlayProduct> void buyConsumable(Activity activity, T product, Map<String, Object> params, OnPurchaseListener listener);

    <T extends PlayProduct> void buyNonConsumable(Activity activity, T product, Map<String, Object> params, OnPurchaseListener listener);


    /**
     * 支付页面回调
     */
    public interface OnPurchaseListener {

        /**
         * 页面关闭前需调用 BillingManagerV2.onPageClose() 解除回调，
         * 防止内存泄漏
         */
        void onPurchaseStart();

        void onPurchaseSuccess();

        void onPurchaseFails(int errorCode, String errorMsg);

        /**
         * Cancellation has its own callback, separate from onPurchaseFails with its error code and
         * message.
         */
        void onPurchaseCancel();

    }

    /**
     * 查询商品回调
     */
    public interface OnCompleteSkuInfoListener {

        /**
         * 商品查询完成
         * @param skuDetails
         * @param <T>
         */
        <T extends PlayProduct> void onComplete(T skuDetails);

    }

    /**
     * Used by OrderServiceManager.createNonConsumableOrder: onSuccess carries the order data, and
     * onFailed carries the server or transport code and message.
     */
    interface OnCreateOrderListener{
        void onFailed(int code, String message);

        void onSuccess(OrderInfoBean result);
    }

}
